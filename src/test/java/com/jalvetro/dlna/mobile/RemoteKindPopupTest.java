/*
 * Checks the kinds offered by the remote's title popup. Each choice must close the popup, set the
 * title, paint the content background in its own colour and show its pad. The menu key is visible
 * for apps but INVISIBLE for video on demand, so it keeps its place in the layout. Live TV swaps
 * the main pad for its own and hides the main pad entirely.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.jalvetro.dlna.host.TvProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteKindPopupTest {

	/**
	 * Opens the popup from the title and picks one item. The background colour is read from the
	 * top-left pixel of its bitmap, which must equal the parsed hex colour exactly.
	 */
	static void choose(RemoteControlActivity remote, int item, String title, String background, View pad) {
		remote.controlTopText.performClick();
		assertTrue(remote.emptyPopup.isShowing());
		remote.emptyPopup.getContentView().findViewById(item).performClick();
		assertFalse(remote.emptyPopup.isShowing());
		assertEquals(title, remote.controlTopText.getText().toString());
		assertEquals(Color.parseColor(background), ((BitmapDrawable) remote.contentView.getBackground()).getBitmap().getPixel(0, 0));
		assertEquals(View.VISIBLE, pad.getVisibility());
	}

	@Test
	public void eachKindSetsTitleBackgroundAndPad() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			RemoteControlActivity remote = RemoteScreen.open(tv);
			choose(remote, R.id.rl_remote_apps, "我的应用", "#3F6E9E", remote.findViewById(R.id.remote_control_include));
			assertEquals(View.VISIBLE, remote.findViewById(R.id.btn_remote_control_menu).getVisibility());
			choose(remote, R.id.rl_remote_vod, "视频点播", "#6A4C93", remote.findViewById(R.id.remote_control_include));
			assertEquals(View.INVISIBLE, remote.findViewById(R.id.btn_remote_control_menu).getVisibility());
			choose(remote, R.id.rl_remote_localmedia, "本地媒体", "#2E7D32", remote.findViewById(R.id.remote_control_include));
			// Choosing live TV must leave the main pad GONE, not just hidden.
			choose(remote, R.id.rl_remote_livetv, "电视直播", "#455A64", remote.findViewById(R.id.tv_remote_control_include));
			assertEquals(View.GONE, remote.findViewById(R.id.remote_control_include).getVisibility());
		}
	}
}
