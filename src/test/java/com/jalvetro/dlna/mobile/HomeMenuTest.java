/*
 * Taps each home button and checks which screen the app asks to start. Five buttons open
 * MainInfoContainerActivity with PageName 0 to 4 in button order. The TV-control and settings
 * buttons open their own screens.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jalvetro.dlna.host.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest {

	@Test
	public void eachHomeButtonOpensItsScreen() throws Exception {
		IndexActivity home = (IndexActivity) StartRunner.startApp();
		// not rooted here: the 投屏 row is hidden
		assertEquals(View.INVISIBLE, home.findViewById(R.id.lin_lay_deliver).getVisibility());

		// The array order gives the expected PageName, so reordering it changes what each tap must
		// open.
		int[] buttons = { R.id.btn_sync_play, R.id.btn_remote_management, R.id.btn_multiplay_transport,
				R.id.btn_media_transport, R.id.btn_deliver };
		for (int page = 0; page < buttons.length; page++) {
			home.findViewById(buttons[page]).performClick();
			// Takes the next recorded start from the queue, so each check sees only the intent
			// from its own tap.
			Intent intent = shadowOf(home).getNextStartedActivity();
			assertEquals(MainInfoContainerActivity.class.getName(), intent.getComponent().getClassName());
			assertEquals(page, intent.getIntExtra("PageName", -1));
		}
		home.findViewById(R.id.btn_tv_control).performClick();
		assertEquals(RemoteControlActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		home.findViewById(R.id.homepage_button_setting).performClick();
		assertEquals(LocalSettingActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		// No search dialog is left showing after the taps.
		assertEquals(View.GONE, home.searchDialog.getVisibility());
	}
}
