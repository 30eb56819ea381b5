package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import com.jalvetro.dlna.host.PacketSink;
import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.mobile.view.HandShankSurfaceView;
import com.jalvetro.dlna.model.OdsDevice;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteRulesTest {

	@Before
	public void connectToThePeer() {
		OdsDevice peer = new OdsDevice();
		peer.ipAddress = "127.0.0.2";
		DeviceManager.getInstance().setRemoteDevice(peer);
	}

	/** A touch at angle and distance from the stick's centre, then time for a held key to repeat. */
	static void touch(View view, int action, double angle, float distance, float centre) throws InterruptedException {
		RemoteScreen.touch(view, action, centre + (float) (distance * Math.cos(angle)), centre + (float) (distance * Math.sin(angle)));
		Thread.sleep(100);
	}

	/** The codes received, repeats of a held key left out. */
	static List<String> codes(List<String> packets) {
		List<String> codes = new ArrayList<String>();
		for (String packet : packets) {
			String[] p = packet.split(" ", 2);
			if (p.length == 1 || p[1].isEmpty() || p[1].equals("0")) {
				codes.add(p[0]);
			}
		}
		return codes;
	}

	@Test
	public void joystickSectorsPressAndReleaseTheirKeys() throws Exception {
		try (PacketSink tv = new PacketSink()) {
			android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
			HandShankSurfaceView stick = new HandShankSurfaceView(host, null);
			float centre = host.getResources().getDimensionPixelSize(R.dimen.rocker_circle_x);
			float radius = host.getResources().getDimensionPixelSize(R.dimen.rocker_circle_r);

			touch(stick, MotionEvent.ACTION_DOWN, -Math.PI / 2, radius * 0.8f, centre); // up
			touch(stick, MotionEvent.ACTION_MOVE, -Math.PI / 4, radius * 0.8f, centre); // up and right
			touch(stick, MotionEvent.ACTION_MOVE, 0, radius * 0.8f, centre); // right: up lets go
			touch(stick, MotionEvent.ACTION_MOVE, 0, radius * 0.2f, centre); // dead zone: all let go
			touch(stick, MotionEvent.ACTION_MOVE, Math.PI - 0.1, radius * 2, centre); // left, past the rim
			touch(stick, MotionEvent.ACTION_MOVE, -Math.PI + 0.1, radius * 0.8f, centre); // still left, across ±π
			touch(stick, MotionEvent.ACTION_MOVE, 3 * Math.PI / 4, radius * 0.8f, centre); // left and down
			touch(stick, MotionEvent.ACTION_MOVE, 0, radius * 0.8f, centre); // straight to right: both let go
			touch(stick, MotionEvent.ACTION_CANCEL, 0, radius * 0.8f, centre); // a parent took the gesture
			Thread.sleep(600);

			List<String> codes = codes(tv.packets);
			assertEquals(codes.toString(), java.util.Arrays.asList("18", "24", "19", "25", "22", "20", "21", "23", "24", "25"), codes);
			// nothing repeats once released
			int count = tv.packets.size();
			Thread.sleep(500);
			assertEquals(count, tv.packets.size());
		}
	}
}
