/*
 * Tests the video sync screen end to end against a TV process that is given the name Lounge and a
 * temporary folder. phoneMedia seeds the phone first, then each action on the screen is checked
 * against the lines the TV logs. Every wait returns a position in that log, which is kept in from
 * so that the next wait only searches later lines. The TV is also driven the other way, by typing
 * packets into it, and the test checks how the time bar follows them.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.DeviceManager;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SyncVideoTest {

	/**
	 * Waits, with 10 as the limit passed to waitAfter, for the line "fetched <name> <size>" after
	 * position from. A negative result fails with every logged line in the message. Otherwise it
	 * returns the match position, so the next wait starts past it.
	 */
	static int fetched(TvProcess tv, int from, String name, int size) throws Exception {
		int at = tv.waitAfter(from, "fetched " + name + " " + size, 10);
		if (at < 0) {
			throw new AssertionError("not fetched " + name + ": " + tv.lines);
		}
		return at;
	}

	@Test
	public void videosPlayOnTheTvWithItsControlsAndFeedback() throws Exception {
		SyncScreens.phoneMedia();
		File folder = Files.createTempDirectory("tv").toFile();
		try (TvProcess tv = new TvProcess("tv.name=Lounge", "tv.folder=" + folder)) {
			// The list has two rows because phoneMedia put two videos in Movies. The first item's
			// name is clip1, without the .mp4 of its file.
			SynchroVideoActivity sync = (SynchroVideoActivity) SyncScreens.open(tv, "同步视频");
			ListView list = (ListView) sync.findViewById(R.id.synchro_video_list);
			assertEquals(2, list.getAdapter().getCount());
			assertEquals("clip1", sync.items.get(0).getName());

			// Lines the TV logged before this point cannot satisfy the fetch wait.
			int from = tv.size();
			list.performItemClick(null, 0, 0);
			from = fetched(tv, from, "clip1.mp4", 1000);
			// The copy in the TV folder must equal the phone file byte for byte. media() wrote
			// each byte as its own index, so a truncated or shifted copy would differ.
			assertEquals(true, Arrays.equals(Files.readAllBytes(new File(folder, "clip1.mp4").toPath()),
					Files.readAllBytes(new File(sync.items.get(0).getPath()).toPath())));
			// Next moves to clip2 (2000 bytes) and last moves back to clip1, so clip1 is the item
			// played last.
			sync.findViewById(R.id.player_next).performClick();
			from = fetched(tv, from, "clip2.mp4", 2000);
			sync.findViewById(R.id.player_last).performClick();
			from = fetched(tv, from, "clip1.mp4", 1000);

			// The first press must send code 1006 and show the paly drawable. The second press
			// sends 1005 and brings back pause2.
			sync.pauseButton.performClick();
			from = RemoteScreen.expect(tv, from, 1006, "");
			assertEquals(R.drawable.paly, shadowOf(sync.pauseButton.getBackground()).getCreatedFromResId());
			sync.pauseButton.performClick();
			from = RemoteScreen.expect(tv, from, 1005, "");
			assertEquals(R.drawable.pause2, shadowOf(sync.pauseButton.getBackground()).getCreatedFromResId());

			SeekBar time = sync.timeSeekBar;
			// A seek goes out only when tracking stops: progress 42 is set first, then
			// onStopTrackingTouch must send 1007 with "42". Volume sends 1004 on the progress
			// change alone.
			shadowOf(time).getOnSeekBarChangeListener().onProgressChanged(time, 42, true);
			shadowOf(time).getOnSeekBarChangeListener().onStopTrackingTouch(time);
			from = RemoteScreen.expect(tv, from, 1007, "42");
			SeekBar volume = (SeekBar) sync.findViewById(R.id.play_volume);
			shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 30, true);
			from = RemoteScreen.expect(tv, from, 1004, "30");

			sync.findViewById(R.id.txt_cancel_synchro).performClick();
			assertEquals(true, tv.waitAfter(from, "request stopmediaplaer", 10) >= 0);

			// reopened, the list shows the last item played
			SynchroVideoActivity again = (SynchroVideoActivity) SyncScreens.reopen(sync, "同步视频");
			// Index 0 because clip1 was the last item played before the cancel. Its row shows the
			// pitch_on mark.
			assertEquals(0, again.currentIndex);
			ListView againList = (ListView) again.findViewById(R.id.synchro_video_list);
			View row = againList.getAdapter().getView(0, null, againList);
			assertEquals(View.VISIBLE, row.findViewById(R.id.pitch_on).getVisibility());
			assertEquals("clip1", again.movieNameText.getText().toString());

			// the TV's feedback: its play position moves the bar, a dropped cache resets it
			SeekBar bar = again.timeSeekBar;
			// Packet 1016 carries 30000 and 120000, and the bar must reach 25, which is 30000 out
			// of 120000 as a percentage.
			tv.type("packet 1016 video_source 30000 120000");
			StartRunner.runUntil(again, () -> bar.getProgress() == 25, 5000);
			assertEquals(25, bar.getProgress());
			// Packet 1017 carries no values and must bring the bar back to 0.
			tv.type("packet 1017");
			StartRunner.runUntil(again, () -> bar.getProgress() == 0, 5000);
			assertEquals(0, bar.getProgress());

			// no TV connected: the code's dialog
			DeviceManager.getInstance().setRemoteDevice(null);
			again = (SynchroVideoActivity) SyncScreens.reopen(again, "同步视频");
			((ListView) again.findViewById(R.id.synchro_video_list)).performItemClick(null, 1, 1);
			assertEquals("请查找并连接电视设备", shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString());
		}
	}
}
