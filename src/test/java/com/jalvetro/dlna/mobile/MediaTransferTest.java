/*
 * Sends media from the phone to a TvProcess that writes into a temporary folder, using the media
 * transfer panel, where rows 0, 1 and 2 are photos, videos and music. Each row opens a pick
 * screen; the picked items are started, and the test returns to the panel to watch that row's
 * status text and progress bar. The video and photo transfers must end at progress 100 with their
 * files in the folder. The music transfer is cancelled from its row, must make the TV log 1014,
 * and must restore the row's name view.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MediaTransferTest {

	static String status(MainInfoContainerActivity main, int row) {
		return ((TextView) ManageScreens.row(main, row).findViewById(R.id.compoent_view_name)).getText().toString();
	}

	/** Taps a transfer row; the pick screen on top. */
	static Activity pick(MainInfoContainerActivity main, int row, String screen) throws Exception {
		ManageScreens.row(main, row).performClick();
		return StartRunner.runUntil(main, () -> false, 5000, screen);
	}

	/** Ticks row i of a pick list. */
	static void tick(Activity screen, int i) {
		// The check box is ticked on a row view the adapter builds fresh, not on one attached to
		// the list.
		ListView list = (ListView) screen.findViewById(R.id.teansfer_file_list);
		((android.widget.CheckBox) list.getAdapter().getView(i, null, list).findViewById(R.id.transfer_checkBox)).setChecked(true);
	}

	/** Back to the panel, waits for the row to read done. */
	static void transferred(MainInfoContainerActivity main, Activity from, int row, String done) throws Exception {
		// First runs the pick screen until the panel is back on top, then keeps running the panel
		// until the row's status text reads done; the 100 progress check follows.
		StartRunner.runUntil(from, () -> done.equals(status(main, row)), 10000, "MainInfoContainerActivity");
		StartRunner.runUntil(main, () -> done.equals(status(main, row)), 10000);
		assertEquals(done, status(main, row));
		assertEquals(100, ((ProgressBar) ManageScreens.row(main, row).findViewById(R.id.transfer_seekBar)).getProgress());
	}

	@Test
	public void photosVideosAndMusicGoToTheTvWithProgress() throws Exception {
		SyncScreens.phoneMedia();
		SyncScreens.photo("green.jpg", Color.GREEN);
		File folder = Files.createTempDirectory("tv").toFile();
		try (TvProcess tv = new TvProcess("tv.name=Lounge", "tv.folder=" + folder)) {
			MainInfoContainerActivity main = ManageScreens.open(tv, R.id.btn_media_transport);

			// a video: the fraction as it runs, then done
			Activity videos = pick(main, 1, "TransferVideoActivity");
			videos.findViewById(R.id.teansfer_start).performClick();
			// Starting with nothing ticked only toasts, and the pick screen stays open for the
			// tick below.
			assertEquals("您还没有选择视频文件。", ShadowToast.getTextOfLatestToast());
			tick(videos, 1);
			videos.findViewById(R.id.teansfer_start).performClick();
			transferred(main, videos, 1, "视频传输完成");
			// The ticked video arrives in the TV's folder as clip2.mp4 with all 2000 bytes.
			assertEquals(2000, new File(folder, "clip2.mp4").length());
			// Confirming a finished row must make its transfer name view visible again.
			ManageScreens.row(main, 1).findViewById(R.id.button_confirm).performClick();
			assertEquals(View.VISIBLE, ManageScreens.row(main, 1).findViewById(R.id.transfer_text_name).getVisibility());

			// three photos: the count steps to 100
			Activity photos = pick(main, 0, "TransferPhotoActivity");
			GridView grid = (GridView) photos.findViewById(R.id.my_gridView);
			for (int i = 0; i < 3; i++) {
				grid.getAdapter().getView(i, null, grid).performClick();
			}
			photos.findViewById(R.id.transport_button).performClick();
			transferred(main, photos, 0, "图片传输完成");
			assertTrue(new File(folder, "green.jpg").isFile());
			// The three photos give exactly three logged 'sent packet 1003 "3"' lines.
			assertEquals(3, tv.count("sent packet 1003 \"3\""));

			// music, cancelled: 1014 and the row is back at its start
			Activity songs = pick(main, 2, "TransferMusicActivity");
			tick(songs, 0);
			songs.findViewById(R.id.teansfer_start).performClick();
			StartRunner.runUntil(songs, () -> false, 3000, "MainInfoContainerActivity");
			// The log size before cancelling is passed to RemoteScreen.expect as the starting
			// point for the 1014 check.
			int from = tv.size();
			ManageScreens.row(main, 2).findViewById(R.id.button_cancel).performClick();
			RemoteScreen.expect(tv, from, 1014, "");
			assertEquals(View.VISIBLE, ManageScreens.row(main, 2).findViewById(R.id.transfer_text_name).getVisibility());
		}
	}
}
