/*
 * OK-button listener that leaves MainInfoContainerActivity during projection. It unchecks the
 * projection view, stops the stream, and starts a thread that tells the remote device to stop
 * screen transfer. It then dismisses the progress indicator and finishes the activity.
 */
package com.jalvetro.dlna.mobile;

import android.content.DialogInterface;

import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.mobile.media.TransferManager;
import com.jalvetro.dlna.model.OdsDevice;

final class ExitStopOkListener implements DialogInterface.OnClickListener {
  ExitStopOkListener(MainInfoContainerActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    activity.projectionView.uncheck();
    TransferManager.getInstance().stopStream();
    DeviceManager deviceManager = DeviceManager.getInstance();
    OdsDevice device = deviceManager.getRemoteDevice();
    // The thread is not awaited, so the device call may still be running after finish.
    new StopDeviceOnExitThread(this, device).start();
    activity.projectionView.dismissProgress();
    activity.finish();
  }
  final MainInfoContainerActivity activity;
}
