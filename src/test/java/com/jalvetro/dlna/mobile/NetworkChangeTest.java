/*
 * Sends connectivity broadcasts to the home screen. While the host address is unchanged nothing
 * opens; once the dlna.host system property names another address, a DialogActivity asks for a
 * restart of the app. The home, paused behind that dialog, is then drawn onto a bitmap to check
 * that it still renders. The property is cleared in finally.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import com.jalvetro.dlna.host.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NetworkChangeTest {

	@Test
	public void aNewHostAddressOpensTheRestartDialog() throws Exception {
		Activity home = StartRunner.startApp();
		StartRunner.step(home);
		// a change that keeps the address opens nothing
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		// With a never-true condition, runUntil runs the full 500 and returns the top activity,
		// which must still be home.
		assertEquals(home, StartRunner.runUntil(home, () -> false, 500));

		System.setProperty("dlna.host", "127.0.0.9");
		try {
			home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
			Activity top = StartRunner.runUntil(home, () -> false, 3000, "DialogActivity");
			assertEquals(DialogActivity.class, top.getClass());
			assertEquals("网络变化,需要重新启动应用", ((TextView) top.findViewById(R.id.dialog_message)).getText().toString());

			// the home, paused behind the dialog, is still drawn
			androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnPause(home);
			View screen = home.getWindow().getDecorView();
			screen.draw(new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888)));
		} finally {
			System.clearProperty("dlna.host");
		}
	}
}
