/*
 * Runs on the worker thread that PasteClickListener starts and acts only if pendingOps is still 3
 * when it runs. If a cancel resets pendingOps before then, it deletes nothing and sends no
 * message.
 */
package com.jalvetro.dlna.mobile;

import android.os.Message;

import com.jalvetro.dlna.model.action.ActionResult;

/**
 * Deletes activity.selectedPaths on the device and posts the result to copyHandler as message 1911.
 */
final class DeleteRunnable implements Runnable {
	final ManageActivity activity;
	
	DeleteRunnable(ManageActivity activity){
		this.activity = activity;
	}
	
	@Override
    public final void run() {
		if(this.activity.pendingOps == 3) {
			ActionResult deleteResult = this.activity.actionController.deleteFiles(this.activity.remoteDevice, this.activity.selectedPaths);
			Message msg = new Message();
			msg.what = 1911;
			msg.obj = deleteResult;
			this.activity.copyHandler.sendMessage(msg);
		}
	}
}
