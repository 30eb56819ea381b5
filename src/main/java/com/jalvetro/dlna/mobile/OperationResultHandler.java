/*
 * Handles the result message of a file operation on the handler's thread. It hides the progress
 * indicator and shows a toast chosen by msg.what. Then, for every message, it clears the
 * clipboard, hides the paste area and reloads the current folder on a new thread.
 */
package com.jalvetro.dlna.mobile;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jalvetro.dlna.model.action.ActionResult;

/**
 * 处理文件操作结果的消息，提示结果后刷新当前目录。
 *
 */
final class OperationResultHandler extends Handler {
	
	final ControlManageActivity activity;
	
	OperationResultHandler(ControlManageActivity outer) {
		
		activity = outer;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.os.Handler#handleMessage(android.os.Message) .
	 */
	@Override
	public final void handleMessage(Message msg) {
		activity.hideProgress();

		if (msg.what == 210807) {
			// A result code other than "NONE" counts as failure. Here msg.obj must be an
			// ActionResult.
			if (!"NONE".equals(((ActionResult) msg.obj).code)) {
				Toast.makeText(activity,"删除文件失败",
						Toast.LENGTH_LONG).show();
			}
		} else if(msg.what==211080){
			if (!"NONE".equals(((ActionResult) msg.obj).code)) {
				Toast.makeText(activity,"操作失败,请重试",
						Toast.LENGTH_LONG).show();
			}
			activity.clipboard.clear();
			activity.pasteContainer.setVisibility(View.GONE);
			
		} else if(msg.what==211353){
			Toast.makeText(activity,"操作成功",
					Toast.LENGTH_LONG).show();
		}
		
		activity.clipboard.clear();
		activity.pasteContainer.setVisibility(View.GONE);
		// A null currentPath falls back to the root "/".
		new Thread(new LoadContainerTask(activity,
				activity.currentPath == null ? "/" : activity.currentPath)).start();
	}
}
