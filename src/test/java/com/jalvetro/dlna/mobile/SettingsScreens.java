package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.jalvetro.dlna.host.StartRunner;

/**
 * Finding one's way in the settings screens as a user does: home → 设置, a row by its label, and
 * typing a PIN one digit at a time.
 */
final class SettingsScreens {

	static LocalSettingActivity open(Activity home) throws Exception {
		home.findViewById(R.id.homepage_button_setting).performClick();
		return (LocalSettingActivity) StartRunner.runUntil(home, () -> false, 5000, "LocalSettingActivity");
	}

	/** The row with that label, drawn by the screen's adapter. */
	static View row(LocalSettingActivity settings, String label) {
		ListView list = (ListView) settings.findViewById(R.id.local_setting_listview);
		int position = settings.names.indexOf(label);
		return list.getAdapter().getView(position, null, list);
	}

	/** Taps the row with that label; returns the screen on top afterwards. */
	static Activity tap(LocalSettingActivity settings, String label, String opens) throws Exception {
		ListView list = (ListView) settings.findViewById(R.id.local_setting_listview);
		int position = settings.names.indexOf(label);
		list.performItemClick(row(settings, label), position, position);
		return StartRunner.runUntil(settings, () -> false, 2000, opens);
	}

	static void typePin(SettingUserMessageActivity screen, String pin) {
		for (char digit : pin.toCharArray()) {
			screen.passwordEdit.append(String.valueOf(digit));
		}
	}
}
