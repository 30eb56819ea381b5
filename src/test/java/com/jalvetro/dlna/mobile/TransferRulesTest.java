/*
 * Checks that cancelling a transfer restarts the progress count of that transfer type alone. It
 * does this for video, audio and image in turn on the transfer page, which is PageName 3.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TransferRulesTest {

	MainInfoContainerActivity main;

	int progress(int row, String action, String value) {
		main.sendBroadcast(new Intent(action).putExtra("progress", value));
		// Runs the queued broadcast on the main looper, so the receiver has updated the bar before
		// it is read.
		ShadowLooper.idleMainLooper();
		return ((ProgressBar) ManageScreens.row(main, row).findViewById(R.id.transfer_seekBar)).getProgress();
	}

	@Test
	public void cancellingATransferRestartsItsOwnCount() {
		main = Robolectric.buildActivity(MainInfoContainerActivity.class, new Intent().putExtra("PageName", 3)).setup().get();
		// Each index pairs a row, a broadcast action and a type: video is row 1 and type 2, audio
		// is row 2 and type 3, image is row 0 and type 1.
		int[][] rows = { { 1, R.id.button_cancel }, { 2, R.id.button_cancel }, { 0, R.id.button_cancel } };
		String[] actions = { "mediaTransferVideoProgress", "mediaTransferAudioProgress", "mediaTransferImageProgress" };
		int[] types = { 2, 3, 1 };
		for (int i = 0; i < 3; i++) {
			main.mediaTransferView.showTransferState(types[i]);
			assertEquals(50, progress(rows[i][0], actions[i], "2"));
			ManageScreens.row(main, rows[i][0]).findViewById(rows[i][1]).performClick();
			main.mediaTransferView.showTransferState(types[i]);
			// The same "2" broadcast must give 50 again after the cancel click, so the count
			// restarted instead of adding on.
			assertEquals(actions[i], 50, progress(rows[i][0], actions[i], "2"));
		}
	}
}
