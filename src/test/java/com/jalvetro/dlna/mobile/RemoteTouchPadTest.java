/*
 * Checks the touch pad page. Selecting it sets the title to 触摸板, shows the change-skin button and
 * sends packet 6. A press on the panel sends 1, a move sends 5 with two offsets, and a release
 * sends 2, each awaited after the previous one.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;
import android.view.View;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteTouchPadTest {

	@Test
	public void touchPadSendsPressMovesAndRelease() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			RemoteControlActivity remote = RemoteScreen.open(tv);
			int from = tv.size();
			remote.findViewById(R.id.btn_touch_pad).performClick();
			assertEquals("触摸板", remote.controlTopText.getText().toString());
			assertEquals(View.VISIBLE, remote.findViewById(R.id.btn_change_skin).getVisibility());
			from = RemoteScreen.expect(tv, from, 6, "");

			View panel = remote.findViewById(R.id.touchpad_control_include).findViewById(R.id.touch_panel);
			RemoteScreen.touch(panel, MotionEvent.ACTION_DOWN, 50, 50);
			// The main looper runs for 400 ms after the press, and again after the release, before
			// that packet is awaited.
			StartRunner.runUntil(remote, () -> false, 400);
			from = RemoteScreen.expect(tv, from, 1, "");
			RemoteScreen.touch(panel, MotionEvent.ACTION_MOVE, 60, 45);
			// Moving from (50,50) to (60,45) is an offset of (10,-5); the packet carries three
			// times that, 30 and -15, with six decimals.
			from = RemoteScreen.expect(tv, from, 5, "30.000000 -15.000000");
			RemoteScreen.touch(panel, MotionEvent.ACTION_UP, 60, 45);
			StartRunner.runUntil(remote, () -> false, 400);
			RemoteScreen.expect(tv, from, 2, "");
		}
	}
}
