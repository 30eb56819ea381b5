/*
 * On a device row tap, opens a centered password popup. Its OK button starts a connection for that
 * row's position and its Cancel button closes it. The EditText is stored in activity.searchInput
 * so PasswordOkListener can read it later.
 */
package com.jalvetro.dlna.mobile;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

final class DevicePasswordListener implements AdapterView.OnItemClickListener {
	final IndexActivity activity;

	DevicePasswordListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		View popupView = LayoutInflater.from(activity).inflate(
				R.layout.popup_window, null);
		activity.searchInput = ((EditText) popupView
				.findViewById(R.id.input_userpassword));
		((Button) popupView.findViewById(R.id.ok))
				.setOnClickListener(new PasswordOkListener(this, position));
		((Button) popupView.findViewById(R.id.cancel))
				.setOnClickListener(new PasswordCancelListener(this));

		// Width is 500 px and -2 is WRAP_CONTENT; focusable true lets the EditText take keyboard
		// input, and gravity 17 is Gravity.CENTER.
		activity.popupWindow = new PopupWindow(popupView, 500, -2, true);
		activity.popupWindow.showAtLocation(activity.deviceListView, 17, 0, 0);
	}
}
