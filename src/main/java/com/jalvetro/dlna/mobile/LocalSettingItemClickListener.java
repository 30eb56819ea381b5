/*
 * Routes taps in the local settings list. The last rows are found by their distance from the end
 * of activity.names. The fourth-last opens SettingUserMessageActivity with kind 0, the third-last
 * with kind 1 only when a password exists, and the second-last with kind 2 only when none exists.
 * Other rows either open SearchDeviceActivity, matched by name, or toggle the checkbox setting
 * named by the row's title.
 */
package com.jalvetro.dlna.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

final class LocalSettingItemClickListener implements AdapterView.OnItemClickListener {
	final LocalSettingActivity activity;

	LocalSettingItemClickListener(LocalSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// E.g. with 10 names, positions 6, 7 and 8 take these three branches; position 9 falls
		// through to the name check below.
		if (position == activity.names.size() - 4) {
			Intent intent = new Intent();
			intent.setClass(activity, SettingUserMessageActivity.class);
			intent.putExtra("SettingKind", 0);
			// Request code 0 marks results from the user message screen; the device search below
			// uses 1.
			activity.startActivityForResult(intent, 0);
		} else if (position == activity.names.size() - 3) {
			if (activity.hasPassword) {
				Intent intent = new Intent();
				intent.setClass(activity, SettingUserMessageActivity.class);
				intent.putExtra("SettingKind", 1);
				activity.startActivityForResult(intent, 0);
			}
		} else if (position == activity.names.size() - 2) {
			if (!activity.hasPassword) {
				Intent intent = new Intent();
				intent.setClass(activity, SettingUserMessageActivity.class);
				intent.putExtra("SettingKind", 2);
				activity.startActivityForResult(intent, 0);
			}
		} else if ("搜索新设备".equals(activity.names.get(position))) {
			Intent intent = new Intent();
			intent.setClass(activity, SearchDeviceActivity.class);
			activity.startActivityForResult(intent, 1);
		} else {
			CheckBox box = (CheckBox) view
					.findViewById(R.id.item_content_checkbox);
			TextView titleText = (TextView) view
					.findViewById(R.id.item_content_group_text);
			String title = titleText.getText().toString();
			// Each toggle flips the checkbox and writes the new value to settings, keeping the two
			// in step; a title matching none of the four does nothing.
			if ("按键力回馈".equals(title)) {
				if (box.isChecked()) {
					box.setChecked(false);
					activity.settings.setKeyReflect(false);
				} else {
					box.setChecked(true);
					activity.settings.setKeyReflect(true);
				}
			} else if ("按键声音".equals(title)) {
				if (box.isChecked()) {
					box.setChecked(false);
					activity.settings.setKeyVolume(false);
				} else {
					box.setChecked(true);
					activity.settings.setKeyVolume(true);
				}
			} else if ("震动回馈".equals(title)) {
				if (box.isChecked()) {
					box.setChecked(false);
					activity.settings.setShakeReflect(false);
				} else {
					box.setChecked(true);
					activity.settings.setShakeReflect(true);
				}
			} else if ("重力感应".equals(title)) {
				if (box.isChecked()) {
					box.setChecked(false);
					activity.settings.setGravitySensor(false);
				} else {
					box.setChecked(true);
					activity.settings.setGravitySensor(true);
				}
			}
		}
	}
}
