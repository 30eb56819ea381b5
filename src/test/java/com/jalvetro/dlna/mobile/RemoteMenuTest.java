/*
 * Checks the remote's side menu. The menu button slides the content right until its left margin
 * equals menuWidth and back to zero, and a horizontal swipe across the pad does the same. Each
 * change is awaited on the looper for up to 3 seconds, since the margin reaches its end value only
 * after the slide.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteMenuTest {

	/** A horizontal swipe on the pad's empty area, below its keys. */
	static void swipe(RemoteControlActivity remote, float from, float to) {
		View pad = remote.findViewById(R.id.content_scrollView);
		// Five pixels above the pad's bottom edge, below its keys, so that the touches reach the
		// pad rather than a key.
		float y = pad.getHeight() - 5;
		RemoteScreen.touch(pad, MotionEvent.ACTION_DOWN, from, y);
		// A midpoint move splits the drag into two steps, start to halfway to end, before the
		// release.
		RemoteScreen.touch(pad, MotionEvent.ACTION_MOVE, (from + to) / 2, y);
		RemoteScreen.touch(pad, MotionEvent.ACTION_MOVE, to, y);
		RemoteScreen.touch(pad, MotionEvent.ACTION_UP, to, y);
	}

	@Test
	public void menuSlidesOutAndBackByButtonAndBySwipe() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			RemoteControlActivity remote = RemoteScreen.open(tv);
			remote.findViewById(R.id.btn_move_content).performClick();
			StartRunner.runUntil(remote, () -> remote.contentLayoutParams.leftMargin == remote.menuWidth, 3000);
			assertTrue(remote.menuOpened);
			assertEquals(remote.menuWidth, remote.contentLayoutParams.leftMargin);

			remote.findViewById(R.id.btn_move_content).performClick();
			StartRunner.runUntil(remote, () -> remote.contentLayoutParams.leftMargin == 0, 3000);
			assertFalse(remote.menuOpened);

			// the drag already moves the margin: wait for the slide's state
			swipe(remote, 10, 300);
			StartRunner.runUntil(remote, () -> remote.menuOpened, 3000);
			assertTrue(remote.menuOpened);
			assertEquals(remote.menuWidth, remote.contentLayoutParams.leftMargin);
			// Swiping back from 300 to 10 must close the menu and return the margin to 0.
			swipe(remote, 300, 10);
			StartRunner.runUntil(remote, () -> !remote.menuOpened, 3000);
			assertFalse(remote.menuOpened);
			assertEquals(0, remote.contentLayoutParams.leftMargin);
		}
	}
}
