/*
 * Opens the remote management page connected to a TvProcess named Lounge, checks that its first
 * row shows that name, then clicks each of the five tab icons in turn. tab asserts the page title
 * and that the clicked icon now shows its hover drawable. After the last tab, the play tab must be
 * back on its plain drawable. The back arrow finishes the page and leaves IndexActivity on top.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {

	static void tab(MainInfoContainerActivity main, int icon, String title, int hover) {
		main.findViewById(icon).performClick();
		assertEquals(title, ((TextView) main.findViewById(R.id.main_info_title_name)).getText().toString());
		// getCreatedFromResId gives the resource id the drawable was loaded from, so the selected
		// state is read without comparing bitmaps.
		assertEquals(hover, shadowOf(((ImageView) main.findViewById(icon)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void tabsSwitchPagesAndTheArrowCloses() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			MainInfoContainerActivity main = ManageScreens.open(tv, R.id.btn_remote_management);
			assertEquals("远程管理", ((TextView) main.findViewById(R.id.main_info_title_name)).getText().toString());
			assertEquals("Lounge", ((TextView) ManageScreens.row(main, 0).findViewById(R.id.remote_item_content_text)).getText().toString());

			tab(main, R.id.tab_bar_main_play, "同步播放", R.drawable.synchronization_play1_hover);
			tab(main, R.id.tab_bar_main_connection_play, "多屏续播", R.drawable.connection_play1_hover);
			tab(main, R.id.tab_bar_main_transfer, "媒体传输", R.drawable.media_transport1_hover);
			tab(main, R.id.tab_bar_main_for_screen, "投屏", R.drawable.for_screen1_hover);
			tab(main, R.id.tab_bar_main_manage, "远程管理", R.drawable.long_distance1_hover);
			// The play tab was selected first and four other tabs have been picked since, so this
			// checks that losing selection resets its icon.
			assertEquals(R.drawable.synchronization_play1,
					shadowOf(((ImageView) main.findViewById(R.id.tab_bar_main_play)).getDrawable()).getCreatedFromResId());

			main.findViewById(R.id.main_info_layoul_back).performClick();
			assertTrue(main.isFinishing());
			assertEquals(IndexActivity.class, StartRunner.runUntil(main, () -> false, 1000, "IndexActivity").getClass());
		}
	}
}
