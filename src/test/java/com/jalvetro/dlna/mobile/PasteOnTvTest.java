/*
 * Copies and cuts files in a TvProcess's folder through the remote management screens and checks
 * the results on disk. ManageScreens.tvFolder builds Movies with four files plus b.mp4, and an
 * empty Backup is added. The test copies Movies into Backup, cuts b.mp4 into Backup, cancels a
 * paste, and last confirms a copy with nothing ticked. After the copy paste and after the cancel,
 * ClipboardStore must hold no content.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;

import com.jalvetro.dlna.app.command2.ClipboardStore;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasteOnTvTest {

	@Test
	public void copyAndCutPasteOnTheTvAndCancelClearsTheClipboard() throws Exception {
		File folder = ManageScreens.tvFolder();
		new File(folder, "Backup").mkdirs();
		try (TvProcess tv = new TvProcess("tv.name=Lounge", "tv.folder=" + folder)) {
			MainInfoContainerActivity main = ManageScreens.open(tv, R.id.btn_remote_management);
			ManageActivity manage = ManageScreens.browse(main, 0);
			// The root listing shows the temporary folder by its name, so it is opened first;
			// every later path is relative to it.
			ManageScreens.open(manage, folder.getName());

			// copy Movies into Backup
			manage.findViewById(R.id.remote_control_copy).performClick();
			ManageScreens.tick(manage, "Movies");
			// pasteTo picks target row 0 on PasteShowActivity; the paste screen then lists the
			// level holding the temporary folder, so it is opened by name before Backup.
			ControlManageActivity paste = ManageScreens.pasteTo(manage, 0);
			ManageScreens.open(paste, folder.getName());
			ManageScreens.open(paste, "Backup");
			ManageScreens.paste(paste);
			assertTrue(new File(folder, "Backup/Movies/a.mp4").isFile());
			// 3 << 20 is 3145728 bytes, the size tvFolder gave Movies/a.mp4, so the copy is
			// complete.
			assertEquals(3 << 20, new File(folder, "Backup/Movies/a.mp4").length());
			// A copy leaves its source in place; the cut below must remove its source.
			assertTrue(new File(folder, "Movies/a.mp4").isFile());
			assertNull(ClipboardStore.getInstance().getContent());

			// cut b.mp4 into Backup
			paste.finish();
			// Finishing the paste screen returns to ManageActivity, still inside the folder, for
			// the next pick.
			StartRunner.runUntil(paste, () -> false, 1000, "ManageActivity");
			manage.findViewById(R.id.remote_control_cut).performClick();
			ManageScreens.tick(manage, "b.mp4");
			paste = ManageScreens.pasteTo(manage, 0);
			ManageScreens.open(paste, folder.getName());
			ManageScreens.open(paste, "Backup");
			ManageScreens.paste(paste);
			assertTrue(new File(folder, "Backup/b.mp4").isFile());
			assertFalse(new File(folder, "b.mp4").exists());

			// cancel paste clears the clipboard; then the paste screen has nothing to paste
			paste.finish();
			StartRunner.runUntil(paste, () -> false, 1000, "ManageActivity");
			manage.findViewById(R.id.remote_control_copy).performClick();
			ManageScreens.tick(manage, "Movies");
			paste = ManageScreens.pasteTo(manage, 0);
			// Cancelling must finish the paste screen and empty the clipboard before any target
			// folder is opened.
			paste.findViewById(R.id.paste_activity_paste_control_cancel).performClick();
			assertTrue(paste.isFinishing());
			assertNull(ClipboardStore.getInstance().getContent());
			StartRunner.runUntil(paste, () -> false, 1000, "ManageActivity");

			// a copy with nothing ticked has nothing to paste, whatever was picked before
			manage.findViewById(R.id.remote_control_copy).performClick();
			// Ticks from earlier picks must not carry over: confirming a copy with nothing ticked
			// and choosing row 0 only toasts 无粘贴内容，请重新选择.
			manage.findViewById(R.id.remote_control_resure_ok).performClick();
			Activity show = StartRunner.runUntil(manage, () -> false, 3000, "PasteShowActivity");
			((ViewGroup) show.findViewById(R.id.paste_activity_top_liner)).getChildAt(0).performClick();
			assertEquals("无粘贴内容，请重新选择", ShadowToast.getTextOfLatestToast());
		}
	}
}
