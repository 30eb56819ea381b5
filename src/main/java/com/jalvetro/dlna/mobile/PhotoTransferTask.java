/*
 * Background job that asks RemoteActionController to send the chosen photos to selectedDevice,
 * with currentDevice's IP and the fixed argument 2. Without a device it does nothing.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.RemoteActionController;

import java.util.List;

final class PhotoTransferTask implements Runnable {
	final PhotoConfirmListener owner;
	private final List files;
	
	PhotoTransferTask(PhotoConfirmListener owner, List files) {
		this.owner = owner;
		this.files = files;
	}

	@Override
	public final void run() {
		if (this.owner.activity.selectedDevice != null) {
			RemoteActionController.getInstance().transferMedia(
					this.owner.activity.selectedDevice,
					this.owner.activity.currentDevice.ipAddress, 2, this.files);
		}
	}
}
