/*
 * Reads the password typed into activity.searchInput and starts a DeviceConnectTask thread for the
 * row position captured when the popup opened.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class PasswordOkListener implements View.OnClickListener {
	final DevicePasswordListener parent;

	PasswordOkListener(DevicePasswordListener parent,
			int position) {
		this.parent = parent;
		this.position = position;
	}

	@Override
	public final void onClick(View view) {
		String password = parent.activity.searchInput.getText()
				.toString();
		new Thread(new DeviceConnectTask(parent.activity,
				position, password)).start();
	}

	private final int position;
}
