/*
 * Checks the phone as a screen receiver. The TV starts a transfer, the preview screen opens, and a
 * local ScreenCapturer streams frames to it. The shown pixel must match the capture colour.
 * Stopping the transfer closes port 8023. In mode 1 the home screen's 投屏 button opens the same
 * preview. finally puts mode 0 back and clears the dlna.framebuffer property.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;

import com.jalvetro.dlna.app.command2.AppConfig;
import com.jalvetro.dlna.app.trans.ScreenCapturer;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import java.net.ConnectException;
import java.net.Socket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowStreamTest {

	static int shown(PreviewPhotoActivity preview) {
		return ((BitmapDrawable) preview.photoView.getDrawable()).getBitmap().getPixel(10, 10);
	}

	@Test
	public void thePhoneShowsTheFramesItIsSent() throws Exception {
		// Sets the captured frame colour to RGB 30, 60, 220; the pixel check below compares red
		// and blue with it.
		ProjectionScreens.framebuffer(30, 60, 220);
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			Activity home = StartRunner.runUntil(StartRunner.startApp(), () -> tv.waitFor("found phone", 0) != null, 15000);
			tv.negotiate();
			tv.type("screentransfer start");
			PreviewPhotoActivity preview = (PreviewPhotoActivity) StartRunner.runUntil(home, () -> false, 8000,
					"PreviewPhotoActivity");
			StartRunner.runUntil(preview, () -> tv.waitFor("reply screentransfer NONE NONE", 0) != null, 8000);

			// a sender's capturer, pointed at this phone
			ScreenCapturer sender = new ScreenCapturer("127.0.0.1");
			sender.startCapture();
			sender.start();
			StartRunner.runUntil(preview, () -> preview.photoView.getDrawable() instanceof BitmapDrawable, 10000);
			int pixel = shown(preview);
			// Red must be within 20 of 30 and blue within 20 of 220, which allows for compression
			// loss; green is not checked.
			assertTrue(Integer.toHexString(pixel), Math.abs(Color.blue(pixel) - 220) < 20 && Math.abs(Color.red(pixel) - 30) < 20);
			sender.stopCapture();

			tv.type("screentransfer stop");
			// The wait needs both the start and the stop replies, so the second screentransfer
			// reply must have arrived.
			StartRunner.runUntil(preview, () -> tv.waitFor("reply screentransfer NONE NONE", 0) != null
					&& tv.count("reply screentransfer") == 2, 8000);
			try {
				// Connecting to 8023 must be refused; if it succeeds, the stream is still open and
				// the test fails.
				new Socket("127.0.0.1", 8023).close();
				throw new AssertionError("the stream is still open");
			} catch (ConnectException expected) {
			}

			// the 投屏 button of a receiving phone opens the same screen
			preview.finish();
			Activity top = StartRunner.runUntil(preview, () -> false, 1000, "IndexActivity");
			// Mode 1 makes the 投屏 button open the preview; finally sets mode 0 again so other
			// tests start in the default mode.
			AppConfig.mode = 1;
			top.findViewById(R.id.btn_deliver).performClick();
			assertEquals(PreviewPhotoActivity.class, StartRunner.runUntil(top, () -> false, 3000, "PreviewPhotoActivity").getClass());
		} finally {
			AppConfig.mode = 0;
			System.clearProperty("dlna.framebuffer");
		}
	}
}
