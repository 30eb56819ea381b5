/*
 * Compares the clipboard's total size with the current item's available space. When the paste
 * won't fit, it shows the release button and a toast. The file list is shown either way.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.Toast;

final class SpaceCheckTask implements Runnable {
	final ControlManageActivity activity;

	SpaceCheckTask(ControlManageActivity remoteControlActivity) {
		this.activity = remoteControlActivity;
	}

	@Override
	public final void run() {
		// Views and a toast are touched here, so this must run on the main thread.
		long needed = this.activity.clipboard.getTotalSize();
		if (needed > this.activity.currentItem.getAvailableSize()) {
			this.activity.releaseButton.setVisibility(View.VISIBLE);
			Toast.makeText(
					this.activity,
					"粘贴" + needed + "\n大于可用空间\n"
							+ this.activity.currentItem.getAvailableSize()
							+ "\n无法粘贴,请释放空间", Toast.LENGTH_LONG).show();
			this.activity.setFileListVisible(true);
		} else {
			this.activity.releaseButton.setVisibility(View.INVISIBLE);
			this.activity.setFileListVisible(true);
		}

	}
}
