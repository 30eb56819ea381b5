/*
 * Runs off the UI thread to negotiate with one device using a password, then reports through
 * activity.searchHandler. A "NONE" code stores the device as the remote device and sends 2321
 * after three seconds. Any other code sends 272 after three seconds, and a null device sends 272
 * at once.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.RemoteActionController;
import com.jalvetro.dlna.model.OdsDevice;

final class DeviceConnectTask implements Runnable {
	final IndexActivity activity;

	public DeviceConnectTask(IndexActivity activity, 
			int position, String password) {
		this.activity = activity;
		device = activity.devices.get(position);
		token = password;
	}

	@Override
	public final void run() {
		if (device == null) {
			activity.searchHandler.sendEmptyMessage(272);
			return;
		}

		if ("NONE".equals(RemoteActionController.getInstance()
				.negotiate(device, token).code)) {
			activity.deviceManager.setRemoteDevice(device);
			activity.searchHandler.sendEmptyMessageDelayed(2321, 3000L);
			return;
		}

		activity.searchHandler.sendEmptyMessageDelayed(272, 3000L);
	}

	private OdsDevice device;
	private String token;
}
