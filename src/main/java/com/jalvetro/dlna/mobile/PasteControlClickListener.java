/*
 * Handles the two buttons of the paste bar. Cancel drops the pending paste, the selection, the
 * clipboard and every checked flag, then closes the screen. Confirm starts an ActionRunnable
 * thread only when ClipboardStore has a service.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.Toast;

import com.jalvetro.dlna.app.command2.ClipboardStore;

final class PasteControlClickListener implements View.OnClickListener {
	final ControlManageActivity activity;

	PasteControlClickListener(ControlManageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		switch (v.getId()) {
		// 取消
		case R.id.paste_activity_paste_control_cancel:
			this.activity.cancelPasting();
			this.activity.clearSelection();
			this.activity.clipboard.clear();
			for (int i = 0; i < this.activity.checkedStates.size(); i++) {
				this.activity.checkedStates.set(i, false);
			}
			this.activity.finish();
			break;
		// 确认
		case R.id.paste_activity_remote_control_resure_paste:
			// A null path falls back to the root "/", so the action has a target folder.
			if (this.activity.currentPath == null) {
				this.activity.currentPath = "/";
			}
			if (ClipboardStore.getService() != null) {
				this.activity.resumeMainUI();
				new Thread(new ActionRunnable(this.activity)).start();
			} else {
				Toast.makeText(this.activity, "系统服务错误！", 1000).show();
			}
			break;
		default:
			break;
		}
	}
}
