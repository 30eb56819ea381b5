/*
 * Checks the gamepad pad. Switching to it must send packet 7. Holding the stick up sends 18 with a
 * counter that goes 0 then 1 while held, and release sends 19; left sends 22 and 23. Each of five
 * buttons sends its down code on press and the next code on release.
 */
package com.jalvetro.dlna.mobile;

import android.view.MotionEvent;
import android.view.View;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteGamepadTest {

	@Test
	public void joystickRepeatsWhileHeldAndButtonsSendTheirCodes() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			RemoteControlActivity remote = RemoteScreen.open(tv);
			int from = tv.size();
			remote.findViewById(R.id.btn_hand_shank).performClick();
			from = RemoteScreen.expect(tv, from, 7, "");

			View stick = remote.findViewById(R.id.hssv_hand_shank);
			// Centre and radius come from the same dimensions the stick view uses, so the touches
			// land at known distances from its centre.
			float centre = remote.getResources().getDimensionPixelSize(R.dimen.rocker_circle_x);
			float radius = remote.getResources().getDimensionPixelSize(R.dimen.rocker_circle_r);
			// Screen y grows downward, so centre minus 0.8 of the radius is straight up, inside
			// the rim.
			RemoteScreen.touch(stick, MotionEvent.ACTION_DOWN, centre, centre - radius * 0.8f);
			// The held key repeats: the first 18 carries 0 and a later one carries 1.
			int first = RemoteScreen.expect(tv, from, 18, "0");
			RemoteScreen.expect(tv, first, 18, "1");
			StartRunner.runUntil(remote, () -> false, 300);
			RemoteScreen.touch(stick, MotionEvent.ACTION_UP, centre, centre - radius * 0.8f);
			from = RemoteScreen.expect(tv, first, 19, "");

			// straight left
			RemoteScreen.touch(stick, MotionEvent.ACTION_DOWN, centre - radius * 0.8f, centre);
			from = RemoteScreen.expect(tv, from, 22, "0");
			RemoteScreen.touch(stick, MotionEvent.ACTION_UP, centre - radius * 0.8f, centre);
			from = RemoteScreen.expect(tv, from, 23, "");

			// Each row is a button id and its down code; the release is expected as the code plus
			// one, e.g. 16 then 17.
			int[][] buttons = { { R.id.button1, 16 }, { R.id.button2, 14 }, { R.id.button3, 12 }, { R.id.button4, 10 },
					{ R.id.button5, 8 } };
			for (int[] button : buttons) {
				RemoteScreen.press(tv, remote.findViewById(R.id.hand_shank_control_include).findViewById(button[0]), button[1],
						button[1] + 1, "");
			}
		}
	}
}
