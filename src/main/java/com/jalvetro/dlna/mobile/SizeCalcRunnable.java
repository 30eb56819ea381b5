package com.jalvetro.dlna.mobile;

import android.os.Message;

import com.jalvetro.dlna.model.ContentItem;

/**
 * Adds the size of one item to the shared total, then sends an empty message to progressHandler.
 */
final class SizeCalcRunnable implements Runnable {
	private final ContentItem item;
	final ManageActivity activity;
	
	SizeCalcRunnable(ManageActivity activity, ContentItem item){
		this.activity = activity;
		this.item = item;
    }
	
	@Override
	public final void run() {
		long size = this.activity.actionController.getRemoteFileSize(this.activity.remoteDevice, this.item);
		// Several items are sized at once: each adds under one lock, so no addition is lost.
		synchronized (ManageActivity.class) {
			ManageActivity.totalSelectedSize += size;
		}
		
		Message msg = Message.obtain();
		this.activity.progressHandler.sendMessage(msg);
	}
}
