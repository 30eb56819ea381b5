/*
 * Checks connecting from the search screen. At start-up, a saved PIN of 0000 against a TV that
 * needs 1234 fails with a toast and leaves no device connected. Tapping the device in search fails
 * again, and the saved PIN is then forgotten. On the next try, typing the four right digits
 * connects without a button press and returns to settings. The device name then heads the menu and
 * the PIN is saved.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.jalvetro.dlna.app.command2.ConfigStore;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchConnectTest {

	/**
	 * Taps the 搜索新设备 row, then waits until the device list is visible with at least one entry, so
	 * callers can click position 0.
	 */
	static SearchDeviceActivity openSearch(LocalSettingActivity settings) throws Exception {
		((android.widget.ListView) settings.findViewById(R.id.local_setting_listview)).performItemClick(null, settings.names.indexOf("搜索新设备"), 0);
		final SearchDeviceActivity search = (SearchDeviceActivity) StartRunner.runUntil(settings, () -> false, 5000,
				"SearchDeviceActivity");
		StartRunner.runUntil(search, () -> search.deviceListView.getVisibility() == View.VISIBLE
				&& search.deviceListView.getAdapter() != null && search.deviceListView.getAdapter().getCount() > 0, 8000);
		return search;
	}

	@Test
	public void searchScreenConnectsWithThePinAndForgetsAWrongSavedOne() throws Exception {
		// The TV asks for 1234, while the PIN saved below is 0000.
		try (TvProcess tv = new TvProcess("tv.name=Bedroom", "tv.pin=1234")) {
			String uuid = tv.uuid();
			IndexActivity home = (IndexActivity) StartRunner.startApp();
			ConfigStore.getInstance(home).addDevice(uuid, "0000");
			StartRunner.runUntil(home, () -> ShadowToast.getLatestToast() != null, 10000);
			assertEquals("主动连接设备失败", ShadowToast.getTextOfLatestToast());
			assertNull(DeviceManager.getInstance().getRemoteDevice());
			// Clears toasts so the next wait for a toast sees only a new one.
			ShadowToast.reset();
			home.findViewById(R.id.homepage_button_setting).performClick();
			final LocalSettingActivity settings = (LocalSettingActivity) StartRunner.runUntil(home, () -> false, 5000,
					"LocalSettingActivity");

			// a wrong saved PIN: connects at once, fails, forgets it
			SearchDeviceActivity search = openSearch(settings);
			// With a PIN saved, tapping the device starts connecting at once, shown by
			// connectContent becoming visible.
			search.deviceListView.performItemClick(null, 0, 0);
			assertEquals(View.VISIBLE, search.connectContent.getVisibility());
			Activity top = StartRunner.runUntil(search, () -> ShadowToast.getLatestToast() != null, 8000);
			assertEquals("连接失败", ShadowToast.getTextOfLatestToast());
			// The failed attempt removes the wrongly saved PIN for this uuid.
			assertNull(ConfigStore.getInstance(home).getDevicePassword(uuid));
			top = StartRunner.runUntil(top, () -> false, 1000, "LocalSettingActivity");
			ShadowToast.reset();

			// four digits, remembered
			search = openSearch(settings);
			search.deviceListView.performItemClick(null, 0, 0);
			assertTrue(search.resultCheckBox.isShown());
			// After two digits the second digit box is visible and the third is not, so the boxes
			// follow the number of digits typed.
			search.passwordEdit.setText("12");
			assertEquals(View.VISIBLE, search.passwordDigitTwo.getVisibility());
			assertEquals(View.INVISIBLE, search.passwordDigitThree.getVisibility());
			// The fourth digit starts the connection on its own; the wait then expects the
			// settings screen back on top.
			search.passwordEdit.setText("1234");
			top = StartRunner.runUntil(search, () -> false, 8000, "LocalSettingActivity");
			assertEquals(settings, top);
			assertEquals("Bedroom", DeviceManager.getInstance().getRemoteDevice().deviceName);
			// The first menu row now shows the connected device's name.
			assertEquals("Bedroom", settings.menuItems[0][0]);
			assertEquals("1234", ConfigStore.getInstance(home).getDevicePassword(uuid));
		}
	}
}
