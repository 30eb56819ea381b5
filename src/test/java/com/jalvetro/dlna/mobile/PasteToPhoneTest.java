/*
 * Drives a copy from the TV's folder to the phone's storage through the management screens. A
 * paste larger than the phone's free space must raise a toast and show a release-space button, yet
 * the paste still goes ahead. The TV process starts with a name and the folder from ManageScreens.
 * The test browses that folder, copies and ticks Movies, then pastes into the phone's root and
 * waits until every file has arrived at full length.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;
import android.view.View;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasteToPhoneTest {

	@Test
	public void aPasteFromTheTvDownloadsIntoThePhoneAndWarnsOfSpace() throws Exception {
		File folder = ManageScreens.tvFolder();
		File phone = Environment.getExternalStorageDirectory();
		// the phone's storage: 1 MB free of 8 MB
		ShadowStatFs.registerStats(phone, 2048, 256, 256);
		try (TvProcess tv = new TvProcess("tv.name=Lounge", "tv.folder=" + folder)) {
			MainInfoContainerActivity main = ManageScreens.open(tv, R.id.btn_remote_management);
			ManageActivity manage = ManageScreens.browse(main, 0);
			ManageScreens.open(manage, folder.getName());
			manage.findViewById(R.id.remote_control_copy).performClick();
			ManageScreens.tick(manage, "Movies");
			// The summary must read one item of 4MB: a.mp4 at 3 << 20, song.mp3 at 1 << 20 and
			// pic.jpg at 1000 bytes add up to just over 4 MiB.
			ManageScreens.summary(manage, "1个文件，共4MB");

			ControlManageActivity paste = ManageScreens.pasteTo(manage, 1);
			ManageScreens.open(paste, phone.getName());
			// With 4 MB to paste against 1 MB free, opening the phone as the target must warn
			// before any paste starts.
			assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("无法粘贴,请释放空间"));
			assertEquals(View.VISIBLE, paste.findViewById(R.id.paste_activity_release_resource_button).getVisibility());

			ManageScreens.paste(paste);
			assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
			File copied = new File(phone, "Movies/a.mp4");
			// The copy runs while the looper turns, so this waits up to 10 seconds. It stops once
			// pic.jpg exists and a.mp4 has reached 3 << 20 = 3145728 bytes.
			StartRunner.runUntil(paste, () -> new File(phone, "Movies/pic.jpg").isFile() && copied.length() == 3 << 20, 10000);
			assertEquals(3 << 20, copied.length());
			assertEquals(1 << 20, new File(phone, "Movies/song.mp3").length());
			assertEquals(1000, new File(phone, "Movies/pic.jpg").length());
		}
	}
}
