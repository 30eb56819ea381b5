/*
 * Ticks a subfolder and a file on the TV in delete mode and confirms. It checks that both are gone
 * from disk, that an unticked file stays, and that the list reloads with no operations pending.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeleteTest {

	@Test
	public void tickedFilesAndFoldersAreDeletedOnTheTv() throws Exception {
		File folder = ManageScreens.tvFolder();
		// A 10-byte audio file is added before the TV starts, so it is listed and must survive the
		// delete.
		ManageScreens.file(folder, "keep.mp3", 10);
		try (TvProcess tv = new TvProcess("tv.name=Lounge", "tv.folder=" + folder)) {
			MainInfoContainerActivity main = ManageScreens.open(tv, R.id.btn_remote_management);
			ManageActivity manage = ManageScreens.browse(main, 0);
			ManageScreens.open(manage, folder.getName());

			// Switches the list into delete mode so rows can be ticked.
			manage.findViewById(R.id.remote_control_delete).performClick();
			ManageScreens.tick(manage, "Movies");
			ManageScreens.tick(manage, "b.mp4");
			java.util.List<?> before = manage.items;
			manage.findViewById(R.id.remote_control_resure_ok).performClick();
			// Confirming sends the deletes; the reload replaces manage.items with a new list.
			StartRunner.runUntil(manage, () -> manage.items != before, 8000);
			StartRunner.step(manage);

			assertFalse(new File(folder, "Movies").exists());
			assertFalse(new File(folder, "b.mp4").exists());
			assertTrue(new File(folder, "keep.mp3").exists());
			assertEquals("keep.mp3:3", ManageScreens.names(manage));
			// No delete request is still waiting for the TV's answer.
			assertEquals(0, manage.pendingOps);
		}
	}
}
