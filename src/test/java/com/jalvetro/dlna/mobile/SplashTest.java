/*
 * Checks the launcher splash. It shows the version text and consumes Back without finishing. On
 * its own it then finishes and starts IndexActivity within five seconds.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.KeyEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

	@Test
	public void splashShowsVersionThenOpensHome() throws Exception {
		ActivityController<LoadingActivity> controller = Robolectric.buildActivity(LoadingActivity.class,
				new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
		LoadingActivity splash = controller.get();
		assertEquals("V1.0 For Android", ((TextView) splash.findViewById(R.id.version_name)).getText().toString());

		// Back returns true, so the key is consumed, and the splash keeps running.
		assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertFalse(splash.isFinishing());

		// Polls for up to five seconds of wall time, idling the main looper every 50 ms so posted
		// delayed work can run.
		long end = System.currentTimeMillis() + 5000;
		while (!splash.isFinishing() && System.currentTimeMillis() < end) {
			Thread.sleep(50);
			ShadowLooper.idleMainLooper();
		}
		assertTrue(splash.isFinishing());
		// The next activity started by the splash must be the home screen.
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(IndexActivity.class.getName(), next.getComponent().getClassName());
	}
}
