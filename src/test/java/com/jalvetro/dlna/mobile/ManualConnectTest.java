/*
 * Connects to a TvProcess whose PIN is 1234 through the home screen's PIN popup. After discovery
 * makes the result view visible, tapping the first device row opens the popup. An empty PIN and a
 * wrong PIN must each toast 主动连接设备失败 and leave DeviceManager without a remote device. 1234 toasts
 * success and records the TV's name and type.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManualConnectTest {

	@Test
	public void pinPopupConnectsOnlyWithTheTvsPin() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=LivingRoom", "tv.pin=1234")) {
			IndexActivity home = (IndexActivity) StartRunner.startApp();
			StartRunner.runUntil(home, () -> home.searchSuccessView.getVisibility() == View.VISIBLE, 8000);
			ListView list = home.deviceListView;

			// Each pass reopens the popup from row 0; ShadowToast is reset after each failure so
			// the next runUntil waits for a fresh toast instead of seeing the previous one.
			for (String pin : new String[] { "", "9999" }) {
				list.performItemClick(null, 0, 0);
				home.searchInput.setText(pin);
				home.popupWindow.getContentView().findViewById(R.id.ok).performClick();
				StartRunner.runUntil(home, () -> ShadowToast.getLatestToast() != null, 8000);
				assertEquals("主动连接设备失败", ShadowToast.getTextOfLatestToast());
				assertNull(DeviceManager.getInstance().getRemoteDevice());
				ShadowToast.reset();
			}

			list.performItemClick(null, 0, 0);
			home.searchInput.setText("1234");
			((Button) home.popupWindow.getContentView().findViewById(R.id.ok)).performClick();
			StartRunner.runUntil(home, () -> ShadowToast.getLatestToast() != null, 8000);
			assertEquals("主动连接设备成功", ShadowToast.getTextOfLatestToast());
			assertEquals("LivingRoom", DeviceManager.getInstance().getRemoteDevice().deviceName);
			assertEquals("tv", DeviceManager.getInstance().getRemoteDevice().deviceType);
		}
	}
}
