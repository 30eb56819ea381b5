/*
 * Stops screen transfer to a remote device off the UI thread by calling transferScreen with false.
 * It then sends what 1 to the toggle view's handler, whatever the call returned.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.RemoteActionController;
import com.jalvetro.dlna.model.OdsDevice;

final class DisconnectDeviceThread extends Thread {

	DisconnectDeviceThread(ProjectionCheckListener owner, OdsDevice device) {
		this.owner = owner;
		this.device = device;
	}

	public final void run() {
		RemoteActionController.getInstance().transferScreen(device, false);
		owner.owner.handler.sendEmptyMessage(1);
	}

	final ProjectionCheckListener owner;
	private final OdsDevice device;
}
