/*
 * Background thread started by ExitConfirmOkListener that asks RemoteActionController to turn
 * screen transfer off for the given device. The call is skipped when the device is null.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.RemoteActionController;
import com.jalvetro.dlna.model.OdsDevice;

final class StopDeviceThread extends Thread {
  StopDeviceThread(ExitConfirmOkListener listener, OdsDevice device) {
    this.listener = listener;
    this.device = device;
  }
  @Override
  public final void run() {
    if (device != null) {
      RemoteActionController.getInstance().transferScreen(device, false);
    }
  }
  private final OdsDevice device;
  final ExitConfirmOkListener listener;
}
