/*
 * OK-button listener for BackKeyHandler's exit-projection dialog. It stops the stream, unchecks
 * the projection view, and starts a separate thread that tells the remote device to stop screen
 * transfer. Then it switches to the tab the user picked.
 */
package com.jalvetro.dlna.mobile;

import android.content.DialogInterface;

import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.mobile.media.TransferManager;
import com.jalvetro.dlna.model.OdsDevice;

final class ExitConfirmOkListener implements DialogInterface.OnClickListener {
  ExitConfirmOkListener(BackKeyHandler listener, int which) {
    this.listener = listener;
    // The tab index is kept here because onClick's own which argument is the dialog button id, not
    // a tab.
    position = which;
  }
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    TransferManager transferManager = TransferManager.getInstance();
    transferManager.stopStream();
    listener.activity.projectionView.uncheck();
    DeviceManager deviceManager = DeviceManager.getInstance();
    OdsDevice device = deviceManager.getRemoteDevice();
    new StopDeviceThread(this, device).start();
    MainInfoContainerActivity.startPageHelper(listener.activity, position);
  }
  final BackKeyHandler listener;
  private final int position;
}
