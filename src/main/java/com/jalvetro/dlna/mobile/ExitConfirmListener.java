/*
 * On exit confirmation, releases the remote manager, stops the DLNA proxy, saves then resets
 * settings, and shows a progress dialog that cannot be cancelled. Message 100, posted 2.5 seconds
 * later, lets IndexMessageHandler dismiss that dialog and finish the activity.
 */
package com.jalvetro.dlna.mobile;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.jalvetro.dlna.app.command2.AppSettings;
import com.jalvetro.dlna.app.command2.RemoteManager;
import com.jalvetro.dlna.app.proxy.DlnaProxy;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
	final IndexActivity activity;

	ExitConfirmListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		RemoteManager.getInstance(activity).release();
		DlnaProxy.getInstance(activity).stop();
		AppSettings.save();
		AppSettings.reset();
		activity.progressDialog=ProgressDialog.show(activity, "关闭", "关闭中...", true, false);
		activity.delayHandler.sendEmptyMessageDelayed(100, 2500L);
		dialog.dismiss();
	}
}
