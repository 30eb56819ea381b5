package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

	@Test
	public void browseTheTvsFolderDownAndUp() throws Exception {
		File folder = ManageScreens.tvFolder();
		try (TvProcess tv = new TvProcess("tv.name=Lounge", "tv.folder=" + folder)) {
			MainInfoContainerActivity main = ManageScreens.open(tv, R.id.btn_remote_management);
			ManageActivity manage = ManageScreens.browse(main, 0);
			assertEquals("Lounge", manage.titleText.getText().toString());
			// At the top, the only entry is the served folder itself, shown as a folder.
			assertEquals(folder.getName() + ":1", ManageScreens.names(manage));

			// the volume: its free and total space
			ManageScreens.open(manage, folder.getName());
			String space = ((android.widget.TextView) manage.findViewById(R.id.progress_content_text)).getText().toString();
			// Opening the volume shows its space text containing "可用,共".
			assertTrue(space, space.contains("可用,共"));
			assertEquals(folder.getName(), manage.titleText.getText().toString());
			assertEquals("Movies:1 b.mp4:4", ManageScreens.names(manage));

			ManageScreens.open(manage, "Movies");
			assertEquals("a.mp4:4 song.mp3:3 pic.jpg:2", ManageScreens.names(manage));
			manage.fileListView.performItemClick(null, ManageScreens.position(manage, "song.mp3"), 0);
			// An audio file cannot be opened from here, and a toast says so.
			assertEquals("暂时无法打开文件", ShadowToast.getTextOfLatestToast());

			// up: the back arrow, then the Back key, then from the root the screen closes
			java.util.List<?> before = manage.items;
			manage.findViewById(R.id.main_info_layoul_back).performClick();
			StartRunner.runUntil(manage, () -> manage.items != before, 8000);
			// One more step lets the new list reach the views before they are read.
			StartRunner.step(manage);
			assertEquals("Movies:1 b.mp4:4", ManageScreens.names(manage));
			java.util.List<?> volume = manage.items;
			manage.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			StartRunner.runUntil(manage, () -> manage.items != volume, 8000);
			StartRunner.step(manage);
			assertEquals(folder.getName() + ":1", ManageScreens.names(manage));
			manage.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			// At the root, Back closes the screen instead of loading a parent.
			assertTrue(manage.isFinishing());
		}
	}
}
