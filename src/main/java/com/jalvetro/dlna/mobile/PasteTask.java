/*
 * Background step that adds the remote size of one item to totalSize, then posts an empty message
 * to copyHandler.
 */
package com.jalvetro.dlna.mobile;

import android.os.Message;

import com.jalvetro.dlna.model.ContentItem;

final class PasteTask implements Runnable {
	final ControlManageActivity activity;
	private final ContentItem item;

	PasteTask(ControlManageActivity activity, ContentItem item) {
		this.activity = activity;
		this.item = item;
	}

	@Override
	public final void run() {
		// 先检查待复制文件的大小并将计数器加上相应值
		ControlManageActivity.totalSize += this.activity.manager.getRemoteFileSize(
				this.activity.currentDevice,this.item);
		Message msg = Message.obtain();
		this.activity.copyHandler.sendMessage(msg);
	}
}
