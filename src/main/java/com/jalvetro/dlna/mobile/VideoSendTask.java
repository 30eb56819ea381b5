/*
 * Background job that asks RemoteActionController to send the chosen videos to selectedDevice,
 * with currentDevice's IP and the fixed argument 4. Without a device it does nothing.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.RemoteActionController;

import java.util.List;

final class VideoSendTask implements Runnable {
	final VideoConfirmListener owner;
	private final List files;
	
	VideoSendTask(VideoConfirmListener owner, List files) {
		this.owner = owner;
		this.files = files;
	}

	@Override
	public final void run() {
		if (owner.activity.selectedDevice != null) {
			RemoteActionController.getInstance().transferMedia(
					owner.activity.selectedDevice,
					owner.activity.currentDevice.ipAddress, 4, this.files);
		}
	}
}
