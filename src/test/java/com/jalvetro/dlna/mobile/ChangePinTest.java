/*
 * Walks the change-PIN screen from a saved PIN of 2468. Every wrong entry must be refused without
 * changing the stored PIN. A wrong old PIN, a new PIN equal to the old one, and confirmations that
 * do not match are each refused. Only a matching confirmation stores 1357.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Context;

import com.jalvetro.dlna.app.command2.ConfigStore;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.mobile.media.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChangePinTest {

	@Test
	public void changingThePinChecksTheOldOneAndTheConfirmation() throws Exception {
		// a PIN was set before: 2468
		RuntimeEnvironment.getApplication().getSharedPreferences("com.jalvetro.dlna_deviceInfo", Context.MODE_PRIVATE).edit()
				.putString("dev_password", "2468").commit();
		// Called after the write, before any screen opens.
		ConfigStore.getInstance(RuntimeEnvironment.getApplication()).resetPasswordState();
		Activity home = StartRunner.startApp();
		LocalSettingActivity settings = SettingsScreens.open(home);
		SettingUserMessageActivity pin = (SettingUserMessageActivity) SettingsScreens.tap(settings, "修改密码",
				"SettingUserMessageActivity");

		SettingsScreens.typePin(pin, "1111");
		assertEquals("原始密码输入错误，请重新输入", pin.resultText.getText().toString());
		SettingsScreens.typePin(pin, "2468");
		assertEquals("请输入新密码", pin.passwordTitleText.getText().toString());
		SettingsScreens.typePin(pin, "2468");
		assertEquals("请输入其它密码，不能使用相同密码", pin.resultText.getText().toString());
		SettingsScreens.typePin(pin, "1357");
		assertEquals("请再次输入新密码", pin.passwordTitleText.getText().toString());
		// After a mismatch the screen still asks for confirmation, so the later 1357 counts as the
		// confirmation and not as a new PIN.
		SettingsScreens.typePin(pin, "1358");
		assertEquals("密码不匹配,请重新输入", pin.resultText.getText().toString());
		SettingsScreens.typePin(pin, "0357");
		assertEquals("密码不匹配,请重新输入", pin.resultText.getText().toString());
		assertFalse(pin.isFinishing());
		// Failed attempts leave the stored PIN unchanged.
		assertEquals("2468", DeviceManager.getInstance().getPassword());

		SettingsScreens.typePin(pin, "1357");
		assertEquals("成功", pin.resultText.getText().toString());
		// Runs the app for up to 1000 ms with a condition that never holds, naming
		// LocalSettingActivity as the screen to reach.
		StartRunner.runUntil(pin, () -> false, 1000, "LocalSettingActivity");
		assertEquals("1357", DeviceManager.getInstance().getPassword());
	}
}
