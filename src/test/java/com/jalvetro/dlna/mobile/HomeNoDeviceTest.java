/*
 * With no TV running, the home screen's search ends on the failed view. In the projection tab,
 * ticking the checkbox warns that a TV must be found, unticks it and starts no progress dialog,
 * each time it is tried.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.jalvetro.dlna.host.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeNoDeviceTest {

	@Test
	public void homeShowsTheFailedViewWhenNothingAnswers() throws Exception {
		// Set up before the app starts.
		ProjectionScreens.framebuffer(200, 40, 40);
		IndexActivity home = (IndexActivity) StartRunner.startApp();
		StartRunner.runUntil(home, () -> home.searchFailedView.getVisibility() == View.VISIBLE, 8000);
		assertEquals(View.VISIBLE, home.searchFailedView.getVisibility());
		assertEquals(View.GONE, home.searchDialog.getVisibility());
		assertEquals(View.GONE, home.searchSuccessView.getVisibility());

		// with no TV, a projection tick starts nothing and is taken back, each time
		home.findViewById(R.id.btn_multiplay_transport).performClick();
		MainInfoContainerActivity main = (MainInfoContainerActivity) StartRunner.runUntil(home, () -> false, 5000,
				"MainInfoContainerActivity");
		main.findViewById(R.id.tab_bar_main_for_screen).performClick();
		// Runs twice to show that a failed tick leaves nothing behind to block the next one.
		for (int tap = 0; tap < 2; tap++) {
			// Ticking triggers the warning dialog, and the box is unticked at once.
			main.projectionView.checkBox.setChecked(true);
			assertEquals("请查找并连接电视设备", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
			assertFalse(main.projectionView.checkBox.isChecked());
			assertNull(main.projectionView.progressDialog);
		}
	}
}
