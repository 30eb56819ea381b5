/*
 * Runnable that gives backgroundLoader the activity's backgroundBitmap as it is when run, not as
 * it was at construction.
 */
package com.jalvetro.dlna.mobile;

final class ControlRunnable
  implements Runnable
{
  final RemoteControlActivity activity;

  ControlRunnable(RemoteControlActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.backgroundLoader.setBitmap(this.activity.backgroundBitmap);
  }
}
