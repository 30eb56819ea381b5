/*
 * Click handler for the TV device button. It alerts when the activity has no tvDevice and
 * otherwise hands the work to a ConnectDeviceTask.
 */
package com.jalvetro.dlna.mobile;

import android.app.AlertDialog;
import android.view.View;

/**
 * 电视设备操作按钮监听器
 * 未连接电视设备时弹出提示，否则在后台线程中处理当前设备。
 */
final class ConnectDeviceClickListener implements android.view.View.OnClickListener {

	final SynchroVideoActivity activity;

	ConnectDeviceClickListener(SynchroVideoActivity outer) {
		activity = outer;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View) .
	 */
	@Override
	public final void onClick(View view) {

		if (activity.tvDevice == null) {
			new AlertDialog.Builder(activity).setTitle("提示").setMessage("请查找并连接电视设备")
					.setPositiveButton("确认", null).create().show();
		} else {
			// The task runs on its own thread, so the click returns at once. The task checks
			// tvDevice again before it uses it.
			new Thread(new ConnectDeviceTask(this)).start();
		}
	}
}
