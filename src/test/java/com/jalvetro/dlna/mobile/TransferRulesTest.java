package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.ProgressBar;
import android.widget.TextView;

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
		ShadowLooper.idleMainLooper();
		return ((ProgressBar) ManageScreens.row(main, row).findViewById(R.id.transfer_seekBar)).getProgress();
	}

	String status(int row) {
		return ((TextView) ManageScreens.row(main, row).findViewById(R.id.compoent_view_name)).getText().toString();
	}

	@Test
	public void progressShowsFractionsCountsAndDone() {
		main = Robolectric.buildActivity(MainInfoContainerActivity.class, new Intent().putExtra("PageName", 3)).setup().get();
		main.mediaTransferView.showTransferState(2);
		assertEquals(37, progress(1, "mediaTransferVideoProgress", "0.37"));
		assertEquals("视频传输中...", status(1));
		assertEquals(100, progress(1, "mediaTransferVideoProgress", "-100"));
		assertEquals("视频传输完成", status(1));

		// three files: each done one steps the bar, the last one to 100
		main.mediaTransferView.showTransferState(1);
		assertEquals(33, progress(0, "mediaTransferImageProgress", "3"));
		assertEquals(66, progress(0, "mediaTransferImageProgress", "3"));
		assertEquals(100, progress(0, "mediaTransferImageProgress", "3"));
		assertEquals("图片传输完成", status(0));
	}

	@Test
	public void cancellingATransferRestartsItsOwnCount() {
		main = Robolectric.buildActivity(MainInfoContainerActivity.class, new Intent().putExtra("PageName", 3)).setup().get();
		int[][] rows = { { 1, R.id.button_cancel }, { 2, R.id.button_cancel }, { 0, R.id.button_cancel } };
		String[] actions = { "mediaTransferVideoProgress", "mediaTransferAudioProgress", "mediaTransferImageProgress" };
		int[] types = { 2, 3, 1 };
		for (int i = 0; i < 3; i++) {
			main.mediaTransferView.showTransferState(types[i]);
			assertEquals(50, progress(rows[i][0], actions[i], "2"));
			ManageScreens.row(main, rows[i][0]).findViewById(rows[i][1]).performClick();
			main.mediaTransferView.showTransferState(types[i]);
			assertEquals(actions[i], 50, progress(rows[i][0], actions[i], "2"));
		}
	}
}
