/*
 * Background thread started by StartScanClickListener. It builds a device from a fixed IP address
 * and the root device of the activity's proxy, and asks RemoteActionController to browse the
 * "/sdcard/DCIM/Camera" path on it. The JSON result is parsed into an ItemContainer, and then its
 * items are read.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.RemoteActionController;
import com.jalvetro.dlna.model.ItemContainer;
import com.jalvetro.dlna.model.JsonImp;
import com.jalvetro.dlna.model.OdsDevice;

final class CameraLoadThread extends Thread {
  CameraLoadThread(StartScanClickListener listener) {
    this.listener = listener;
  }
  @Override
  public final void run() {
    OdsDevice device = new OdsDevice();
    device.ipAddress = "192.168.0.102";
    device.device = listener.activity.proxy.getRootDevice();
    ItemContainer container = JsonImp.toObject(RemoteActionController.getInstance().browse(device,
        "/sdcard/DCIM/Camera").jsonResult, ItemContainer.class);
    container.getItems();
  }
  final StartScanClickListener listener;
}
