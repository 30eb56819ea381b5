/*
 * Handles connection results for IndexActivity on its Looper thread; what 2321 counts as success
 * and every other value as failure.
 */
package com.jalvetro.dlna.mobile;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

final class IndexHandler extends Handler {
	final IndexActivity activity;

	IndexHandler(IndexActivity source) {
		activity = source;
	}

	public final void handleMessage(Message msg) {
		if (msg.what == 2321) {
			// Both branches act only while initialLoad is set. They dismiss any open popup, hide
			// the search views and show a long toast, and they differ only in the toast text.
			if (activity.initialLoad) {
				if (activity.popupWindow != null)
					activity.popupWindow.dismiss();
				activity.hideSearchViews();
				Toast.makeText(activity, "\u4e3b\u52a8\u8fde\u63a5\u8bbe\u5907\u6210\u529f", Toast.LENGTH_LONG).show();
			}
		} else {
			if (activity.initialLoad) {
				if (activity.popupWindow != null)
					activity.popupWindow.dismiss();
				activity.hideSearchViews();
				Toast.makeText(activity, "\u4e3b\u52a8\u8fde\u63a5\u8bbe\u5907\u5931\u8d25", Toast.LENGTH_LONG).show();
			}
		}
	}
}
