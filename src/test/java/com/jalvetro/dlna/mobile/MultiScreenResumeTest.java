/*
 * Checks the multiplay page against a TvProcess. A saved break point for Movies/clip2.mp4 shows as
 * row 0 with its position written out. Tapping that row makes the TV log a resume at that position
 * and receive the file, and tapping it again with no remote device set only toasts. The last row
 * lists the phone's videos in OpenNewMediaActivity, and choosing the first one plays clip1.mp4 in
 * GPlayer.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvetro.dlna.app.command2.BreakPointManager;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.model.VideoBreakPointDataModel;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MultiScreenResumeTest {

	static String text(Activity main, int row, int id) {
		return ((TextView) ManageScreens.row(main, row).findViewById(id)).getText().toString();
	}

	@Test
	public void breakPointsResumeOnTheTvAndANewVideoOpens() throws Exception {
		SyncScreens.phoneMedia();
		File clip = new File(android.os.Environment.getExternalStorageDirectory(), "Movies/clip2.mp4");
		BreakPointManager.getInstance(RuntimeEnvironment.getApplication()).saveBreakPoints(Arrays.asList(
				new VideoBreakPointDataModel("clip2.mp4", clip.getPath(), 3725000, 5000000, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))));
		File folder = Files.createTempDirectory("tv").toFile();
		// ShadowMediaPlayer needs MediaInfo for a data source before it can prepare; every source
		// here gets a 60000 ms duration and no preparation delay.
		org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 0));
		try (TvProcess tv = new TvProcess("tv.name=Lounge", "tv.folder=" + folder)) {
			MainInfoContainerActivity main = ManageScreens.open(tv, R.id.btn_multiplay_transport);
			assertEquals("clip2.mp4", text(main, 0, R.id.multiplay_record_text_result));
			// 3725000 ms is 3725 s: 3600 s make 1 hour, 120 s make 2 minutes and 5 s remain,
			// giving 播放到1小时2分钟5秒.
			assertEquals("播放到1小时2分钟5秒", text(main, 0, R.id.multiplay_text_record_detail));

			ManageScreens.row(main, 0).performClick();
			assertTrue(tv.waitFor("resume clip2.mp4 at 3725000", 10) != null);
			// Along with the resume, the video reaches the TV's folder as clip2.mp4 with 2000
			// bytes.
			assertEquals(2000, new File(folder, "clip2.mp4").length());

			// With the remote device cleared, the same tap must fail with a toast.
			DeviceManager.getInstance().setRemoteDevice(null);
			ManageScreens.row(main, 0).performClick();
			assertEquals("无法获取连接的远程设备！", ShadowToast.getTextOfLatestToast());

			// the last row opens the phone's videos; one plays on the phone
			ManageScreens.row(main, 1).performClick();
			Activity videos = StartRunner.runUntil(main, () -> false, 3000, "OpenNewMediaActivity");
			ListView list = (ListView) videos.findViewById(R.id.open_new_media_list);
			// SyncScreens.phoneMedia leaves two videos; position 0 is clip1.mp4, in the same
			// Movies folder as clip2.mp4.
			assertEquals(2, list.getAdapter().getCount());
			list.performItemClick(null, 0, 0);
			GPlayer player = (GPlayer) StartRunner.runUntil(videos, () -> false, 3000, "GPlayer");
			assertEquals(new File(clip.getParent(), "clip1.mp4").getPath(), player.playURI);
			StartRunner.runUntil(player, () -> player.player.isPlaying(), 3000);
			assertTrue(player.player.isPlaying());
		}
	}
}
