/*
 * Broadcast receiver for SynchroMusicActivity that moves timeSeekBar from media progress
 * broadcasts and sets it back to 0 when a cache-clear broadcast arrives.
 */
package com.jalvetro.dlna.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvetro.dlna.app.command2.AppSettings;

final class MediaProgressReceiver extends BroadcastReceiver
{
  final SynchroMusicActivity activity;

  MediaProgressReceiver(SynchroMusicActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onReceive(Context context, Intent intent)
  {
    String str = intent.getAction();
    if ("tv_trans_media_point".equals(str))
    {
      // Only audio progress with a known duration moves the bar.
      if ("audio_source".equals(intent.getStringExtra("mediaType")) && intent.getIntExtra("media_duration", 0) > 0)
      {
        int i = intent.getIntExtra("media_progress", 0);
        // Progress becomes a percentage of the duration; e.g. 30 of 120 gives 25. The float math
        // avoids integer division, which would give 0 below the full duration.
        this.activity.timeSeekBar.setProgress((int)(i * 100.0F / intent.getIntExtra("media_duration", 0)));
      }
    }
    else if ("tv_trans_delete_cache".equals(str))
    {
      // The cache is cleared and its state reset before the bar returns to 0.
      AppSettings.clearCache();
      AppSettings.resetCacheState();
      this.activity.timeSeekBar.setProgress(0);
    }
  }
}
