package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jalvetro.dlna.app.command2.ConfigStore;
import com.jalvetro.dlna.app.command2.ConnectionManager;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.protocol.SocketServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CommandChannelTest {

	@Test
	public void packetsGoBothWays() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Den")) {
			String uuid = tv.uuid();
			ConfigStore.getInstance(RuntimeEnvironment.getApplication()).addDevice(uuid, "1234");
			IndexActivity home = (IndexActivity) StartRunner.startApp();
			StartRunner.runUntil(home, () -> DeviceManager.getInstance().getRemoteDevice() != null, 12000);

			ConnectionManager.sendCommand(7, "");
			// Non-ASCII text must survive the trip; the TV prints it quoted.
			ConnectionManager.sendCommand(84, "中a");
			assertNotNull(tv.waitFor("packet 7 \"\"", 10));
			assertNotNull(tv.waitFor("packet 84 \"中a\"", 10));

			// Makes the TV send command 1001 with body 0.5; the TV confirms with "sent packet
			// 1001".
			tv.type("packet 1001 0.5");
			assertNotNull(tv.waitFor("sent packet 1001", 10));
			StartRunner.runUntil(home, () -> last() != null, 5000);
			Intent progress = last();
			// The app turns packet 1001 into a mediaTransferVideoProgress broadcast carrying the
			// body as the "progress" extra.
			assertEquals("mediaTransferVideoProgress", progress.getAction());
			assertEquals("0.5", progress.getStringExtra("progress"));

			// 8022 is taken (by the running app): a second server can't start
			assertFalse(new SocketServer(RuntimeEnvironment.getApplication()).start());
		}
	}

	/**
	 * Returns the first recorded broadcast whose action starts with "mediaTransfer", or null if
	 * none is recorded.
	 */
	static Intent last() {
		for (Intent intent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
			if (intent.getAction().startsWith("mediaTransfer")) {
				return intent;
			}
		}
		return null;
	}
}
