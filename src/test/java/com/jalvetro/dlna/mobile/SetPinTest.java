/*
 * Checks setting the phone's PIN by typing it twice. A mismatch shows an error, resets the prompt
 * to the first entry and keeps the screen open. Two matching entries show 成功 and return to
 * settings. The PIN is then held by DeviceManager, isPasswordState is false and the 设置密码 row is
 * drawn in the invisible colour. The TV can then negotiate with the new PIN.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import com.jalvetro.dlna.app.command2.ConfigStore;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SetPinTest {

	@Test
	public void aPinTypedTwiceIsTheNewPin() throws Exception {
		try (TvProcess tv = new TvProcess()) {
			Activity home = StartRunner.startApp();
			StartRunner.runUntil(home, () -> tv.waitFor("found phone", 0) != null, 10000);
			LocalSettingActivity settings = SettingsScreens.open(home);
			SettingUserMessageActivity pin = (SettingUserMessageActivity) SettingsScreens.tap(settings, "设置密码",
					"SettingUserMessageActivity");
			assertEquals("本机密码", ((TextView) pin.findViewById(R.id.usermessage_setting_top_text)).getText().toString());

			// typePin appends one digit at a time; four digits complete an entry, and the title
			// switches to the re-entry prompt.
			SettingsScreens.typePin(pin, "5678");
			assertEquals("请再次输入密码", pin.passwordTitleText.getText().toString());
			SettingsScreens.typePin(pin, "5679");
			// 5679 does not match 5678, so the error shows and the title goes back to the first
			// prompt.
			assertEquals("密码不匹配,请重新输入", pin.resultText.getText().toString());
			assertEquals("请输入密码", pin.passwordTitleText.getText().toString());
			assertFalse(pin.isFinishing());

			SettingsScreens.typePin(pin, "5678");
			SettingsScreens.typePin(pin, "5678");
			assertEquals("成功", pin.resultText.getText().toString());
			StartRunner.runUntil(pin, () -> false, 1000, "LocalSettingActivity");
			assertEquals("5678", DeviceManager.getInstance().getPassword());
			// The row's text uses the setting_child_color_invisible colour after a PIN is set.
			assertFalse(ConfigStore.getInstance(settings).isPasswordState());
			assertEquals(settings.getResources().getColor(R.color.setting_child_color_invisible),
					((TextView) SettingsScreens.row(settings, "设置密码").findViewById(R.id.item_content_group_text)).getCurrentTextColor());

			// The TV negotiates with 5678 and gets NONE, so the phone now uses the new PIN.
			tv.type("negotiate 5678");
			assertNotNull(tv.waitFor("reply negotiate NONE", 10));
		}
	}
}
