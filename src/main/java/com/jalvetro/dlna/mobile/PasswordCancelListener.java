/*
 * Dismisses the password popup that DevicePasswordListener stored on the activity, without
 * starting any connection.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class PasswordCancelListener implements View.OnClickListener {
	final DevicePasswordListener parent;

	PasswordCancelListener(DevicePasswordListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onClick(View view) {
		parent.activity.popupWindow.dismiss();
	}
}
