/*
 * Checks the phone's file service as the TV uses it. Before negotiating, a browse is refused.
 * After negotiating, a browse lists the Camera folder before clip.mp4 with their types and paths.
 * A size request totals the whole tree, and delete removes a folder that still holds files.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Environment;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.model.ItemContainer;
import com.jalvetro.dlna.model.JsonImp;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServingFilesTest {

	@Test
	public void theTvBrowsesSizesAndDeletesOnThePhone() throws Exception {
		File phone = new File(Environment.getExternalStorageDirectory(), "DCIM");
		// 5 << 20 is 5,242,880 bytes; the Camera folder adds 2000 and 3000 more.
		ManageScreens.file(phone, "clip.mp4", 5 << 20);
		ManageScreens.file(new File(phone, "Camera"), "one.jpg", 2000);
		ManageScreens.file(new File(phone, "Camera"), "two.jpg", 3000);
		try (TvProcess tv = new TvProcess()) {
			StartRunner.runUntil(StartRunner.startApp(), () -> tv.waitFor("found phone", 0) != null, 15000);

			int from = tv.size();
			// before the PIN is negotiated the phone serves nothing
			tv.type("browser " + phone.getPath());
			// Without a negotiated PIN the phone answers browser with AUTH_FAILED.
			assertEquals(true, tv.waitAfter(from, "reply browser AUTH_FAILED", 10) >= 0);
			tv.negotiate();
			from = tv.size();
			tv.type("browser " + phone.getPath());
			int at = tv.waitAfter(from, "reply browser NONE", 10);
			// The JSON after the "reply browser NONE " prefix is parsed into an ItemContainer.
			ItemContainer listing = JsonImp.toObject(tv.lines.get(at).substring("reply browser NONE ".length()), ItemContainer.class);
			assertEquals(phone.getPath(), listing.getParent().getPath());
			assertEquals(2, listing.getItems().size());
			assertEquals("Camera", listing.getItems().get(0).getName());
			assertEquals(1, listing.getItems().get(0).getType());
			assertEquals("clip.mp4", listing.getItems().get(1).getName());
			assertEquals(4, listing.getItems().get(1).getType());

			tv.type("getrmotefilesize " + phone.getPath());
			// The size is the whole tree: 5,242,880 + 2000 + 3000 = 5,247,880.
			assertEquals(true, tv.waitAfter(from, "reply getrmotefilesize NONE " + ((5 << 20) + 5000), 10) >= 0);

			// Camera still holds both photos, so the delete must remove a non-empty folder.
			tv.type("delete " + new File(phone, "Camera").getPath());
			assertEquals(true, tv.waitAfter(from, "reply delete NONE", 10) >= 0);
			assertFalse(new File(phone, "Camera").exists());
		}
	}
}
