/*
 * Checks the settings list after the phone connects with a saved PIN. It shows the device name and
 * the search row, and starts with all four toggles checked. Turning off two toggles is written to
 * ConfigStore and still shows after the screen is closed and reopened. With no PIN set, 设置密码 is
 * drawn enabled, 修改密码 is greyed, and tapping 修改密码 opens nothing.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvetro.dlna.app.command2.ConfigStore;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsListTest {

	/**
	 * Reads the checkbox of the row with that label, drawn through the list adapter.
	 */
	static boolean checked(LocalSettingActivity settings, String label) {
		return ((CheckBox) SettingsScreens.row(settings, label).findViewById(R.id.item_content_checkbox)).isChecked();
	}

	/**
	 * Reads the current text colour of the row's group text.
	 */
	static int color(LocalSettingActivity settings, String label) {
		return ((TextView) SettingsScreens.row(settings, label).findViewById(R.id.item_content_group_text)).getCurrentTextColor();
	}

	@Test
	public void settingsListShowsTheDeviceTheToggleStateAndThePinRows() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Study")) {
			String uuid = tv.uuid();
			ConfigStore.getInstance(RuntimeEnvironment.getApplication()).addDevice(uuid, "1234");
			IndexActivity home = (IndexActivity) StartRunner.startApp();
			StartRunner.runUntil(home, () -> DeviceManager.getInstance().getRemoteDevice() != null, 12000);

			LocalSettingActivity settings = SettingsScreens.open(home);
			// Row 1 holds the connected device's name and row 2 the search entry.
			assertEquals("Study", settings.names.get(1));
			assertEquals("搜索新设备", settings.names.get(2));
			for (String toggle : new String[] { "按键力回馈", "按键声音", "震动回馈", "重力感应" }) {
				assertTrue(toggle, checked(settings, toggle));
			}
			// Tapping a toggle row flips it in place; the settings screen stays on top.
			SettingsScreens.tap(settings, "按键声音", "LocalSettingActivity");
			SettingsScreens.tap(settings, "重力感应", "LocalSettingActivity");
			assertFalse(ConfigStore.getInstance(settings).isKeyVolume());
			assertFalse(ConfigStore.getInstance(settings).isGravitySensor());
			// The untouched 按键力回馈 toggle keeps its stored true value.
			assertTrue(ConfigStore.getInstance(settings).isKeyReflect());

			int enabled = settings.getResources().getColor(R.color.setting_child_color_visible);
			int disabled = settings.getResources().getColor(R.color.setting_child_color_invisible);
			assertEquals(enabled, color(settings, "设置密码"));
			assertEquals(disabled, color(settings, "修改密码"));
			assertEquals(View.VISIBLE, SettingsScreens.row(settings, "本机名称").findViewById(R.id.item_content_child_text).getVisibility());
			// 修改密码 opens nothing while no PIN was set
			assertEquals(settings, SettingsScreens.tap(settings, "修改密码", "SettingUserMessageActivity"));

			// Back finishes the screen, and step lets the finish complete before settings are
			// opened again.
			settings.findViewById(R.id.local_setting_back_button).performClick();
			assertTrue(settings.isFinishing());
			StartRunner.step(settings);

			// A fresh settings screen must show the toggle values saved in ConfigStore.
			LocalSettingActivity again = SettingsScreens.open(home);
			assertTrue(checked(again, "按键力回馈"));
			assertFalse(checked(again, "按键声音"));
			assertTrue(checked(again, "震动回馈"));
			assertFalse(checked(again, "重力感应"));
		}
	}
}
