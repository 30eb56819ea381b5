package com.jalvetro.dlna.mobile;

import android.os.AsyncTask;

/**
 * Moves contentView's left margin step by step. params[0] is the step, positive to open the menu
 * and negative to close it.
 */
final class MarginScrollTask extends AsyncTask
{
  final RemoteControlActivity activity;

  MarginScrollTask(RemoteControlActivity paramRemoteControlActivity)
  {
    this.activity = paramRemoteControlActivity;
  }

  @Override
  protected final Object doInBackground(Object[] paramArrayOfObject)
  {
    Integer[] localObject = (Integer[])paramArrayOfObject;
    int i = this.activity.contentLayoutParams.leftMargin;
    int j;
    // Step the margin until it leaves the allowed range, then clamp
    while (true)
    {
      i += localObject[0].intValue();
      if (i < this.activity.minLeftMargin)
      {
        j = this.activity.minLeftMargin;
        break;
      }
      if (i > this.activity.menuWidth)
      {
        j = this.activity.menuWidth;
        break;
      }
      // With leftMargin 0, a step of 20 and menuWidth 100, this publishes 20, 40, 60, 80 and 100,
      // then returns 100. A value equal to a bound is still published.
      publishProgress((Object[])new Integer[] { Integer.valueOf(i) });
      RemoteControlActivity.sleepBriefly();
    }
    // menuOpened follows the sign of the step, not the final margin.
    if (localObject[0].intValue() > 0)
      this.activity.menuOpened = true;
    else
      this.activity.menuOpened = false;
    return Integer.valueOf(j);
  }

  @Override
  protected final void onPostExecute(Object paramObject)
  {
    Integer localInteger = (Integer)paramObject;
    // The clamped end value is applied on the UI thread after the last published step.
    this.activity.contentLayoutParams.leftMargin = localInteger.intValue();
    this.activity.contentView.setLayoutParams(this.activity.contentLayoutParams);
  }

  @Override
  protected final void onProgressUpdate(Object[] paramArrayOfObject)
  {
    Integer[] arrayOfInteger = (Integer[])paramArrayOfObject;
    this.activity.contentLayoutParams.leftMargin = arrayOfInteger[0].intValue();
    this.activity.contentView.setLayoutParams(this.activity.contentLayoutParams);
  }
}
