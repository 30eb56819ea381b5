/*
 * Animates the remote screen's side menu by stepping contentLayoutParams.leftMargin.
 * doInBackground computes each intermediate margin off the UI thread and publishes it.
 * onProgressUpdate and onPostExecute run on the UI thread and apply each value to contentView.
 */
package com.jalvetro.dlna.mobile;

import android.os.AsyncTask;

final class MarginScrollTask extends AsyncTask
{
  final RemoteControlActivity activity;

  MarginScrollTask(RemoteControlActivity activity)
  {
    this.activity = activity;
  }

  @Override
  protected final Object doInBackground(Object[] params)
  {
    Integer[] steps = (Integer[])params;
    int margin = this.activity.contentLayoutParams.leftMargin;
    int end;
    // Step the margin until it leaves the allowed range, then clamp
    while (true)
    {
      // steps[0] is the signed step per frame; e.g. with margin 0, step 20 and menuWidth 50,
      // frames show 20 and 40, then 60 overshoots and the end is clamped to 50.
      margin += steps[0].intValue();
      if (margin < this.activity.minLeftMargin)
      {
        end = this.activity.minLeftMargin;
        break;
      }
      if (margin > this.activity.menuWidth)
      {
        end = this.activity.menuWidth;
        break;
      }
      publishProgress((Object[])new Integer[] { Integer.valueOf(margin) });
      RemoteControlActivity.sleepBriefly();
    }
    // The sign of the step decides the menu state: a positive step means the menu ends opened.
    if (steps[0].intValue() > 0)
      this.activity.menuOpened = true;
    else
      this.activity.menuOpened = false;
    return Integer.valueOf(end);
  }

  @Override
  protected final void onPostExecute(Object result)
  {
    Integer margin = (Integer)result;
    // The clamped end value is applied last, so the margin finishes exactly at minLeftMargin or
    // menuWidth.
    this.activity.contentLayoutParams.leftMargin = margin.intValue();
    this.activity.contentView.setLayoutParams(this.activity.contentLayoutParams);
  }

  @Override
  protected final void onProgressUpdate(Object[] values)
  {
    Integer[] margins = (Integer[])values;
    this.activity.contentLayoutParams.leftMargin = margins[0].intValue();
    this.activity.contentView.setLayoutParams(this.activity.contentLayoutParams);
  }
}
