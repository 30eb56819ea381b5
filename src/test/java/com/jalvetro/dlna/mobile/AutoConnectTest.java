package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;

import com.jalvetro.dlna.app.command2.ConfigStore;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AutoConnectTest {

	@Test
	public void homeConnectsByItselfWithTheSavedPin() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Kitchen", "tv.pin=4321")) {
			String uuid = tv.uuid();
			ConfigStore.getInstance(RuntimeEnvironment.getApplication()).addDevice(uuid, "4321");
			IndexActivity home = (IndexActivity) StartRunner.startApp();
			// Drives the app until any toast appears, for up to 12 s.
			StartRunner.runUntil(home, () -> ShadowToast.getLatestToast() != null, 12000);
			assertEquals("主动连接设备成功", ShadowToast.getTextOfLatestToast());
			assertEquals(uuid, DeviceManager.getInstance().getRemoteDevice().uuid);
		}
	}
}
