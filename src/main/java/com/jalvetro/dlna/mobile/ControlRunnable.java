package com.jalvetro.dlna.mobile;

final class ControlRunnable
  implements Runnable
{
  final RemoteControlActivity activity;

  ControlRunnable(RemoteControlActivity paramRemoteControlActivity)
  {
    this.activity = paramRemoteControlActivity;
  }

  ControlRunnable(RemoteControlActivity paramRemoteControlActivity, byte paramByte)
  {
    this(paramRemoteControlActivity);
  }

  @Override
  public final void run()
  {
    // backgroundBitmap is read when this runs, not when it is built.
    this.activity.backgroundLoader.setBitmap(this.activity.backgroundBitmap);
  }
}
