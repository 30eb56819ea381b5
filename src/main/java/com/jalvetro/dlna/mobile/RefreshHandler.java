/*
 * Redraws the file list on the main thread after ListLoadRunnable has loaded a folder. It builds a
 * new FileListAdapter over the current items, sets the title and currentPath from parentItem, and
 * restores the control bar only when no operation is pending.
 */
package com.jalvetro.dlna.mobile;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

final class RefreshHandler extends Handler {
	ManageActivity activity;
	
	RefreshHandler(ManageActivity activity){
		this.activity = activity;
	}
	
	@Override
    public final void handleMessage(Message msg) {
		this.activity.fileAdapter = new FileListAdapter(this.activity, this.activity, this.activity.items);
		this.activity.fileListView.setAdapter(this.activity.fileAdapter);
		
		// When parentItem's parent is the empty string, the title is the device name and
		// currentPath becomes null, which DeleteResultHandler turns into "/" when reloading.
		if ("".equals(this.activity.parentItem.getParent())) {
			this.activity.titleText.setText(this.activity.remoteDevice.deviceName);
			this.activity.currentPath = null;
		} else if ("/storage".equals(this.activity.parentItem.getParent()) || Environment.getExternalStorageDirectory().getParent().equals(this.activity.parentItem.getParent())) {
			this.activity.titleText.setText(this.activity.parentItem.getName());
			this.activity.currentPath = this.activity.parentItem.getPath();
		} else {
			this.activity.titleText.setText(this.activity.parentItem.getName());
			this.activity.currentPath = this.activity.parentItem.getPath();
		}
		
		if (this.activity.pendingOps == 0) {
			this.activity.setControlBarVisible(true, false);
		}
	}
}
