/*
 * Checks multi-select in the TV file manager. In copy mode the confirm bar and select-all button
 * appear, and each ticked row adds to the count and size summary. Cancel restores the normal
 * toolbar with no operations pending. In cut mode, select-all sends one size request per row, and
 * redrawing does not send more.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jalvetro.dlna.host.TvProcess;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SelectTest {

	@Test
	public void tickedRowsAddUpToThePeersSizes() throws Exception {
		File folder = ManageScreens.tvFolder();
		try (TvProcess tv = new TvProcess("tv.name=Lounge", "tv.folder=" + folder)) {
			MainInfoContainerActivity main = ManageScreens.open(tv, R.id.btn_remote_management);
			ManageActivity manage = ManageScreens.browse(main, 0);
			ManageScreens.open(manage, folder.getName());

			manage.findViewById(R.id.remote_control_copy).performClick();
			assertEquals(View.VISIBLE, manage.findViewById(R.id.file_control_sure_container).getVisibility());
			assertEquals(View.VISIBLE, manage.findViewById(R.id.remote_control_selected_all).getVisibility());
			ManageScreens.tick(manage, "b.mp4");
			// b.mp4 alone gives 2MB; ticking Movies raises the total to 6MB, so Movies adds 4MB
			// and counts as one more file.
			ManageScreens.summary(manage, "1个文件，共2MB");
			ManageScreens.tick(manage, "Movies");
			ManageScreens.summary(manage, "2个文件，共6MB");

			manage.findViewById(R.id.remote_control_resure_cancel).performClick();
			assertEquals(View.VISIBLE, manage.findViewById(R.id.file_control_container).getVisibility());
			assertEquals(0, manage.pendingOps);

			manage.findViewById(R.id.remote_control_cut).performClick();
			// Baseline count of size requests before select-all, so only the new ones are counted.
			int sizes = tv.count("request getrmotefilesize");
			manage.findViewById(R.id.remote_control_selected_all).performClick();
			ManageScreens.summary(manage, "2个文件，共6MB");
			// After a 500 ms pause the summary is read again, and it must be unchanged with no
			// extra requests.
			Thread.sleep(500);
			ManageScreens.summary(manage, "2个文件，共6MB");
			// one size request a row, redraws included
			assertEquals(sizes + 2, tv.count("request getrmotefilesize"));
		}
	}
}
