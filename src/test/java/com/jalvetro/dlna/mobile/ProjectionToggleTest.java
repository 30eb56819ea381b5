/*
 * Checks the projection toggle on the 投屏 page. Turning it on shows a connecting dialog, sends a
 * start request to the TV and streams frames read from the file that the dlna.framebuffer property
 * names. Turning it off shows a closing dialog, sends a stop request and ends the frames. The
 * property points at a 320x480 screen of one colour, and the finally block clears it so later
 * tests do not inherit it.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.TransferManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProjectionToggleTest {

	@Test
	public void theToggleStreamsTheScreenToTheTvAndStops() throws Exception {
		ProjectionScreens.framebuffer(200, 40, 40);
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			MainInfoContainerActivity main = ManageScreens.open(tv, R.id.btn_multiplay_transport);
			main.findViewById(R.id.tab_bar_main_for_screen).performClick();
			ProjectionToggleView page = main.projectionView;
			// this machine is not rooted: the row is disabled, its text grey
			assertFalse(page.checkBox.isEnabled());
			// -7829368 is 0xFF888888, the grey of the disabled row's name.
			assertEquals(-7829368, ((TextView) ManageScreens.row(main, 0).findViewById(R.id.compoent_view_name)).getCurrentTextColor());
			assertTrue(page.projectionSupported);

			// behind the root gate: the toggle's own listener, from ConnectDeviceThread on
			page.checkBox.setChecked(true);
			assertEquals("连接中...", shadowOf(page.progressDialog).getMessage().toString());
			// The start request must reach the TV; waiting for frame 3 then shows that frames keep
			// coming rather than a single one.
			assertTrue(tv.waitFor("request screentransfer {\"start\":true}", 10) != null);
			assertTrue(tv.waitFor("frame 3 ", 15) != null);
			StartRunner.runUntil(main, () -> !page.progressDialog.isShowing(), 5000);
			// The checked drawable appears only once the dialog has closed, after the connection
			// is made.
			assertEquals(R.drawable.tv_checked, shadowOf(page.checkBox.getButtonDrawable()).getCreatedFromResId());
			assertTrue(TransferManager.getInstance().isStreaming());

			page.checkBox.setChecked(false);
			assertEquals("关闭中...", shadowOf(page.progressDialog).getMessage().toString());
			// Streaming must stop as soon as the toggle is cleared, before the TV has even seen
			// the stop request.
			assertFalse(TransferManager.getInstance().isStreaming());
			assertTrue(tv.waitFor("request screentransfer {\"start\":false}", 10) != null);
			StartRunner.runUntil(main, () -> !page.progressDialog.isShowing(), 5000);
			assertEquals(R.drawable.tv_no_checked, shadowOf(page.checkBox.getButtonDrawable()).getCreatedFromResId());
			// Count frames, wait 600 ms and count again: an unchanged count shows the stream has
			// really stopped.
			int frames = tv.count("frame ");
			Thread.sleep(600);
			assertEquals(frames, tv.count("frame "));
		} finally {
			System.clearProperty("dlna.framebuffer");
		}
	}
}
