/*
 * Starts screen transfer to a remote device off the UI thread by calling transferScreen with true.
 * Only when its jsonResult equals "NONE" does it start streaming to the device's IP and send what
 * 0 to the toggle view's handler, which sets the checked icon and closes the progress dialog.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.RemoteActionController;
import com.jalvetro.dlna.mobile.media.TransferManager;
import com.jalvetro.dlna.model.OdsDevice;
import com.jalvetro.dlna.model.action.ActionResult;

final class ConnectDeviceThread extends Thread {
	final ProjectionCheckListener owner;

	ConnectDeviceThread(ProjectionCheckListener owner, OdsDevice device) {
		this.owner = owner;
		this.device = device;
	}

	public final void run() {
		ActionResult result = RemoteActionController.getInstance().transferScreen(device, true);
		if ("NONE".equals(result.jsonResult)) {
			TransferManager.getInstance().startStream(device.ipAddress);
			owner.owner.handler.sendEmptyMessage(0);
		}
	}

	private final OdsDevice device;
}
