/*
 * Listens for two broadcasts on the video screen. A tv_trans_media_point broadcast for
 * video_source moves the seek bar to the playback percentage. A tv_trans_delete_cache broadcast
 * resets AppSettings, clears its cache and returns the bar to 0.
 */
package com.jalvetro.dlna.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jalvetro.dlna.app.command2.AppSettings;

final class VideoProgressReceiver extends BroadcastReceiver {
    final SynchroVideoActivity activity;

    VideoProgressReceiver(SynchroVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("tv_trans_media_point".equals(action)) {
            String mediaType = intent.getStringExtra("mediaType");
            // Without a duration (0 or missing, before the TV knows the length) the bar stays.
            if ("video_source".equals(mediaType) && intent.getIntExtra("media_duration", 0) > 0) {
                int progress = intent.getIntExtra("media_progress", 0);
                int duration = intent.getIntExtra("media_duration", 0);
                // Multiplying as a float before dividing keeps the result from truncating to 0:
                // progress 30 of duration 120 gives 25.
                int value = (int) ((progress * 100f) / duration);
                activity.timeSeekBar.setProgress(value);
            }
        }
        else if ("tv_trans_delete_cache".equals(action)) {
            AppSettings.reset();
            AppSettings.clearCache();
            activity.timeSeekBar.setProgress(0);
        }
    }
}
