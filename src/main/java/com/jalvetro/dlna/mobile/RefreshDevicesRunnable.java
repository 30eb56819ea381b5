/*
 * Runnable whose run only calls showDeviceList on the SearchDeviceActivity it was given.
 */
package com.jalvetro.dlna.mobile;

final class RefreshDevicesRunnable
  implements Runnable
{
  final SearchDeviceActivity activity;

  RefreshDevicesRunnable(SearchDeviceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.showDeviceList();
  }
}
