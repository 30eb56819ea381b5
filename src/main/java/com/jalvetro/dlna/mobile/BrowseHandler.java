/*
 * Refreshes the browse screen on the main thread after a folder loads. It titles the screen from
 * where the current folder sits, then replaces the list adapter with a new one built over the
 * activity's contentItems.
 */
package com.jalvetro.dlna.mobile;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

final class BrowseHandler extends Handler {
	final ControlManageActivity activity;

	BrowseHandler(ControlManageActivity remoteControlActivity) {
		this.activity = remoteControlActivity;
	}

	@Override
	public final void handleMessage(Message msg) {
		// An empty parent marks the top level, so the device name is shown instead of a folder
		// name.
		if ("".equals(this.activity.currentFolder.getParent())) { // 根目录,一层
			this.activity.titleText.setText(this.activity.currentDevice.deviceName);
		} else if ("/storage".equals(this.activity.currentFolder.getParent())
				|| Environment.getExternalStorageDirectory().getParent()
						.equals(this.activity.currentFolder.getParent())) { // 二层
			this.activity.titleText.setText(this.activity.currentFolder.getName());
		} else {
			this.activity.titleText.setText(this.activity.currentFolder.getName());
		}
		// 刷新ListView中的数据
		this.activity.contentAdapter = new ControlManageItemAdapter(this.activity,
				this.activity, this.activity.contentItems);
		this.activity.fileList.setAdapter(this.activity.contentAdapter);

	}
}
