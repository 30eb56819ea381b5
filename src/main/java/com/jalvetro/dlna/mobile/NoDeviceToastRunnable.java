/*
 * Runnable that shows SearchDeviceActivity's device list and, when deviceManager holds no devices,
 * shows a long toast saying none were found.
 */
package com.jalvetro.dlna.mobile;

import android.widget.Toast;

final class NoDeviceToastRunnable
  implements Runnable
{
  final SearchDeviceActivity activity;

  NoDeviceToastRunnable(SearchDeviceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    this.activity.showDeviceList();
    if (this.activity.deviceManager.getDeviceList().size() <= 0)
      Toast.makeText(this.activity, "未搜索到设备信息", Toast.LENGTH_LONG).show();
  }
}
