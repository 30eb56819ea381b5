/*
 * Renames the phone through settings once the TvProcess has logged finding it: the test opens
 * 本机名称, saves a new name, and checks the toast, the dev_name entry in the
 * com.jalvetro.dlna_deviceInfo preferences, the settings row text, and that the TV logs the phone
 * under the new name. A second pass saves an empty field and expects DeviceManager to keep the
 * earlier name.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.widget.TextView;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LocalNameTest {

	@Test
	public void aNewNameIsSavedShownAndAnnounced() throws Exception {
		try (TvProcess tv = new TvProcess()) {
			Activity home = StartRunner.startApp();
			// Discovery is awaited before opening settings, so the phone is already known to the
			// TV when it is renamed.
			StartRunner.runUntil(home, () -> tv.waitFor("found phone", 0) != null, 10000);
			LocalSettingActivity settings = SettingsScreens.open(home);

			SettingUserMessageActivity name = (SettingUserMessageActivity) SettingsScreens.tap(settings, "本机名称",
					"SettingUserMessageActivity");
			name.usernameEdit.setText("Lounge phone");
			name.findViewById(R.id.usermessage_setting_ok_button).performClick();
			assertEquals("名称设置成功！", ShadowToast.getTextOfLatestToast());
			// The condition is never true, so the activity name is the only goal: runUntil comes
			// back once LocalSettingActivity is on top again after the rename screen closes.
			StartRunner.runUntil(name, () -> false, 1000, "LocalSettingActivity");
			assertEquals("Lounge phone", settings.getSharedPreferences("com.jalvetro.dlna_deviceInfo", Context.MODE_PRIVATE)
					.getString("dev_name", null));
			assertEquals("Lounge phone", ((TextView) SettingsScreens.row(settings, "本机名称")
					.findViewById(R.id.item_content_child_text)).getText().toString());
			// The TV is polled for the line carrying the new name, then asserted so that a timeout
			// fails the test here.
			StartRunner.runUntil(settings, () -> tv.waitFor("found phone Lounge phone", 0) != null, 10000);
			assertNotNull(tv.waitFor("found phone Lounge phone", 0));

			// an empty field keeps the name
			name = (SettingUserMessageActivity) SettingsScreens.tap(settings, "本机名称", "SettingUserMessageActivity");
			name.usernameEdit.setText("");
			name.findViewById(R.id.usermessage_setting_ok_button).performClick();
			StartRunner.runUntil(name, () -> false, 1000, "LocalSettingActivity");
			// An empty save must leave DeviceManager's name at the one saved above.
			assertEquals("Lounge phone", DeviceManager.getInstance().getDeviceName());
		}
	}
}
