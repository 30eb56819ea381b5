/*
 * Checks the air-mouse pad of the remote. Orientation readings become move packets, touches on its
 * panel become press and release packets, and the right button sends its own pair. The default
 * locale is German so that decimals would print with a comma if formatting followed it; the
 * finally block puts US back. An orientation sensor is added before the remote opens so that the
 * pad has one to listen to.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.MotionEvent;
import android.view.View;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;

@RunWith(RobolectricTestRunner.class)
public class RemoteAirMouseTest {

	/**
	 * Sends one orientation reading, with roll zero, to every listener registered on the sensor
	 * manager.
	 */
	static void tilt(SensorManager sensors, float azimuth, float pitch) {
		Sensor orientation = sensors.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(orientation)
				.setValues(new float[] { azimuth, pitch, 0 }).build());
	}

	@Test
	public void airMouseSendsTiltTouchAndRightButton() throws Exception {
		Locale.setDefault(Locale.GERMANY);
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			SensorManager sensors = (SensorManager) org.robolectric.RuntimeEnvironment.getApplication()
					.getSystemService(Context.SENSOR_SERVICE);
			shadowOf(sensors).addSensor(org.robolectric.shadows.ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION));
			RemoteControlActivity remote = RemoteScreen.open(tv);
			int from = tv.size();
			remote.findViewById(R.id.btn_empty_mouse).performClick();
			// Switching to the air mouse must send packet 6.
			from = RemoteScreen.expect(tv, from, 6, "");

			// Two readings are needed: the first only sets the start and the second is sent as the
			// difference; pitch 10 to 11.5 is 1.5 degrees, times 15 gives 22.5.
			tilt(sensors, 350, 10);
			tilt(sensors, 2, 11.5f);
			// across north: 350 → 2 is 12 degrees, times 15, with a dot whatever the locale
			from = RemoteScreen.expect(tv, from, 5, "180.000000 22.500000");

			View panel = remote.findViewById(R.id.emptymouse_control_include).findViewById(R.id.touch_panel);
			// Press sends 1 and release sends 2; the looper runs 400 ms after each touch before
			// the packet is looked for.
			RemoteScreen.touch(panel, MotionEvent.ACTION_DOWN, 50, 50);
			StartRunner.runUntil(remote, () -> false, 400);
			from = RemoteScreen.expect(tv, from, 1, "");
			RemoteScreen.touch(panel, MotionEvent.ACTION_UP, 50, 50);
			StartRunner.runUntil(remote, () -> false, 400);
			from = RemoteScreen.expect(tv, from, 2, "");

			// The right button sends 3 on press and 4 on release.
			RemoteScreen.press(tv, remote.findViewById(R.id.txt_right), 3, 4, "");

			// gestures a parent takes over (ACTION_CANCEL) end as releases too
			RemoteScreen.touch(panel, MotionEvent.ACTION_DOWN, 50, 50);
			StartRunner.runUntil(remote, () -> false, 400);
			from = RemoteScreen.expect(tv, from, 1, "");
			RemoteScreen.touch(panel, MotionEvent.ACTION_CANCEL, 50, 50);
			StartRunner.runUntil(remote, () -> false, 400);
			from = RemoteScreen.expect(tv, from, 2, "");
			// A right-button press that is cancelled must still end with 4, just as a release
			// would.
			RemoteScreen.down(remote.findViewById(R.id.txt_right));
			from = RemoteScreen.expect(tv, from, 3, "");
			RemoteScreen.touch(remote.findViewById(R.id.txt_right), MotionEvent.ACTION_CANCEL, 5, 5);
			from = RemoteScreen.expect(tv, from, 4, "");

			// left and entered again: the first reading only sets the start
			remote.findViewById(R.id.btn_hand_shank).performClick();
			remote.findViewById(R.id.btn_empty_mouse).performClick();
			from = RemoteScreen.expect(tv, from, 6, "");
			tilt(sensors, 90, 40);
			tilt(sensors, 91, 40);
			// 90 to 91 is one degree, times 15 gives 15.000000, with no pitch change.
			int move = RemoteScreen.expect(tv, from, 5, "15.000000 0.000000");
			// The move must be the first packet 5 after re-entering, so the reading taken before
			// leaving produced no move.
			assertEquals(move, tv.waitAfter(from, "packet 5 ", 0));
		} finally {
			Locale.setDefault(Locale.US);
		}
	}
}
