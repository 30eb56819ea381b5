package com.jalvetro.dlna.mobile;

import android.os.Handler;
import android.os.Message;

final class DeviceListHandler extends Handler
{
  final SearchDeviceActivity activity;

  DeviceListHandler(SearchDeviceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // Only what 0 is handled.
    if (msg.what == 0)
    {
      if (this.activity.connectContent.getVisibility() != 0)
        this.activity.showDeviceList();
      // A new adapter is built instead of notifying, because SearchDeviceListAdapter copies device
      // names only when it is constructed.
      this.activity.deviceAdapter = new SearchDeviceListAdapter(this.activity, this.activity, this.activity.deviceList);
      this.activity.deviceListView.setAdapter(this.activity.deviceAdapter);
    }
  }
}
