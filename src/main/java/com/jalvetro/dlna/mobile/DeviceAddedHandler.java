/*
 * Handler for MainActivity that reacts only to messages with what == 1. For those it shows a short
 * toast with the current size of the device manager's device list; all other messages are ignored.
 */
package com.jalvetro.dlna.mobile;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalvetro.dlna.model.OdsDevice;

import java.util.List;

final class DeviceAddedHandler extends Handler {
  DeviceAddedHandler(MainActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void handleMessage(Message msg) {
    if (msg.what == 1) {
      List<OdsDevice> deviceList = activity.deviceManager.getDeviceList();
      Toast.makeText(activity, "deviceAdded size is " + deviceList.size(),
        Toast.LENGTH_SHORT).show();
    }
  }
  final MainActivity activity;
}
