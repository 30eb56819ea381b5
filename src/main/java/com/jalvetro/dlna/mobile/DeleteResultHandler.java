/*
 * Receives the outcome of a remote delete on the main thread. It restores the control bar and back
 * button, clears pendingOps, and reloads the current folder, or "/" when currentPath is null, on a
 * new thread. It shows a failure toast when message 1911 carries a code other than "NONE".
 */
package com.jalvetro.dlna.mobile;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalvetro.dlna.model.action.ActionResult;

final class DeleteResultHandler extends Handler {
	ManageActivity activity;
	
	DeleteResultHandler(ManageActivity activity){
		this.activity = activity;
    }
	
	@Override
    public final void handleMessage(Message msg) {
		activity.setControlBarVisible(true, false);
		activity.showBackButton();
		activity.pendingOps = 0;
		new Thread(new ListLoadRunnable(this.activity, activity.currentPath == null ? "/" : activity.currentPath)).start();
		
		switch(msg.what) {
		case 1911:
			ActionResult deleteResult = (ActionResult)msg.obj;
			if(!"NONE".equals(deleteResult.code)) {
				Toast.makeText(this.activity, "删除文件失败", Toast.LENGTH_LONG).show();
				return;
			}
			break;
        }
	}
}
