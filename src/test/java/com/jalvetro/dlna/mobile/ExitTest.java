/*
 * Back on the home screen asks "是否退出？". Cancel keeps the app open. Confirm shows "关闭中...",
 * finishes the screen, empties the device list, tells the TV the phone left and closes port 8022.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.KeyEvent;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.DeviceManager;

import java.net.ConnectException;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {

	/**
	 * Presses Back and asserts that the exit dialog appears with its question; returns that
	 * dialog.
	 */
	static AlertDialog pressBack(IndexActivity home) {
		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("是否退出？", shadowOf(dialog).getMessage().toString());
		return dialog;
	}

	@Test
	public void backAsksThenExitStopsEverything() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Hall")) {
			final IndexActivity home = (IndexActivity) StartRunner.startApp();
			StartRunner.runUntil(home, () -> home.searchSuccessView.getVisibility() == android.view.View.VISIBLE, 8000);
			assertNotNull(tv.waitFor("found phone", 10));
			// Called once the TV has found the phone, before Back is pressed.
			home.hideSearchViews();

			AlertDialog dialog = pressBack(home);
			// The negative button only closes the dialog.
			dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			StartRunner.step(home);
			assertFalse(dialog.isShowing());
			assertFalse(home.isFinishing());

			pressBack(home).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			StartRunner.step(home);
			assertEquals("关闭中...", shadowOf(home.progressDialog).getMessage().toString());
			StartRunner.runUntil(home, home::isFinishing, 5000);
			assertTrue(home.isFinishing());
			// On exit the known devices are cleared.
			assertTrue(DeviceManager.getInstance().getDeviceList().isEmpty());
			assertNotNull("the phone said goodbye", tv.waitFor("lost phone", 10));
			// A refused connection shows nothing listens on 8022 any more; a successful connect
			// fails the test.
			try {
				new Socket("127.0.0.1", 8022).close();
				throw new AssertionError("8022 still open");
			} catch (ConnectException expected) {
			}
		}
	}
}
