/*
 * Checks that the remote opens on the live-TV kind with its title, pad and background, and sends
 * packet 7 on opening. Going back to the index must then send packet 7 a second time.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RemoteOpenCloseTest {

	@Test
	public void remoteOpensOnLiveTvAndClosesWithSeven() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			RemoteControlActivity remote = RemoteScreen.open(tv);
			assertEquals("电视直播", remote.controlTopText.getText().toString());
			assertEquals(View.VISIBLE, remote.findViewById(R.id.tv_remote_control_include).getVisibility());
			assertEquals(View.GONE, remote.findViewById(R.id.remote_control_include).getVisibility());
			assertEquals(Color.parseColor("#455A64"),
					((BitmapDrawable) remote.contentView.getBackground()).getBitmap().getPixel(0, 0));
			// This 7 is the packet sent as the remote opens.
			RemoteScreen.expect(tv, 7, "");

			remote.findViewById(R.id.btn_back_index).performClick();
			// The first wait ends when IndexActivity is up. The second keeps the looper running on
			// the old remote until two packet 7 lines are counted.
			StartRunner.runUntil(remote, () -> tv.count("packet 7 ") == 2, 5000, "IndexActivity");
			StartRunner.runUntil(remote, () -> tv.count("packet 7 ") == 2, 5000);
			assertEquals(2, tv.count("packet 7 "));
		}
	}
}
