/*
 * Checks that leaving the streaming screen, by a tab switch or by Back, first opens a confirmation
 * dialog. 取消 keeps the page and the stream, while 确定 stops streaming, makes the TvProcess log a
 * screentransfer stop request, and then switches page or finishes the activity. The helper asked
 * steps the main looper and returns the newest dialog after checking its prompt. The finally block
 * clears the dlna.framebuffer system property whatever the outcome.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.widget.TextView;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.TransferManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LeaveProjectionTest {

	/**
	 * Steps the activity once so the dialog opened by the preceding click or Back is shown, then
	 * takes ShadowAlertDialog's latest dialog, failing unless its message begins with the leave
	 * prompt.
	 */
	static AlertDialog asked(MainInfoContainerActivity main) throws Exception {
		StartRunner.step(main);
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(shadowOf(dialog).getMessage().toString().startsWith("是否退出投屏"));
		return dialog;
	}

	@Test
	public void leavingWhileStreamingAsksThenStops() throws Exception {
		ProjectionScreens.framebuffer(40, 200, 40);
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			MainInfoContainerActivity main = ProjectionScreens.streaming(tv);

			// a tab switch: 取消 stays
			main.findViewById(R.id.tab_bar_main_play).performClick();
			// 取消 is the negative button; after one step the title must still read 投屏 and
			// TransferManager must still report streaming.
			asked(main).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
			StartRunner.step(main);
			assertEquals("投屏", ((TextView) main.findViewById(R.id.main_info_title_name)).getText().toString());
			assertTrue(TransferManager.getInstance().isStreaming());

			// 确定 stops the stream, tells the TV and switches
			main.findViewById(R.id.tab_bar_main_play).performClick();
			asked(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			StartRunner.step(main);
			assertEquals("同步播放", ((TextView) main.findViewById(R.id.main_info_title_name)).getText().toString());
			assertFalse(TransferManager.getInstance().isStreaming());
			// A non-null result from waitFor means the TvProcess recorded the stop request sent
			// when 确定 was pressed.
			assertTrue(tv.waitFor("request screentransfer {\"start\":false}", 10) != null);

			// Back while streaming again: 确定 stops and closes the screen
			main.findViewById(R.id.tab_bar_main_for_screen).performClick();
			// Ticking the projection check box starts streaming again; runUntil polls until
			// TransferManager reports it.
			main.projectionView.checkBox.setChecked(true);
			StartRunner.runUntil(main, () -> TransferManager.getInstance().isStreaming(), 10000);
			// One stop request is already logged from the tab-switch case, so the count is taken
			// now and the later check needs a strictly larger count, not just presence.
			int stops = tv.count("request screentransfer {\"start\":false}");
			main.onBackPressed();
			asked(main).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
			StartRunner.step(main);
			assertFalse(TransferManager.getInstance().isStreaming());
			// Back confirmed with 确定 must close the screen, not only dismiss the dialog.
			assertTrue(main.isFinishing());
			// The stop request may reach the TV after the activity is finishing, so the count is
			// polled before it is asserted.
			StartRunner.runUntil(main, () -> tv.count("request screentransfer {\"start\":false}") > stops, 10000);
			assertTrue(tv.count("request screentransfer {\"start\":false}") > stops);
		} finally {
			System.clearProperty("dlna.framebuffer");
		}
	}
}
