/*
 * Background job that asks the shared RemoteActionController to send the chosen music files to
 * tvDevice, with localDevice's IP address and the fixed argument 3.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.RemoteActionController;

import java.util.List;

final class MusicSendTask implements Runnable {
	final SendSelectedMusicClickListener owner;
	private final List files;
	
	MusicSendTask(SendSelectedMusicClickListener owner, List files) {
		this.owner = owner;
		this.files = files;
	}

	@Override
	public final void run() {
		// Without a tvDevice nothing is sent.
		if (owner.activity.tvDevice != null) {
			RemoteActionController.getInstance().transferMedia(
					owner.activity.tvDevice,
					owner.activity.localDevice.ipAddress, 3, this.files);
		}
	}
}
