/*
 * Checks syncing songs to the TV. Picking a song, previous and next make the TV fetch the matching
 * files. Pause toggles between 1006 and 1005, seeking sends 1007 and volume sends 1004. Cancelling
 * makes the TV stop its player. Progress packets from the TV move the time bar, and 1017 clears
 * the bar and the remembered song. Each expect starts after the previous match, so the order is
 * checked too.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncMusicTest {

	@Test
	public void songsPlayOnTheTvWithItsControlsAndFeedback() throws Exception {
		SyncScreens.phoneMedia();
		File folder = Files.createTempDirectory("tv").toFile();
		try (TvProcess tv = new TvProcess("tv.name=Lounge", "tv.folder=" + folder)) {
			SynchroMusicActivity sync = (SynchroMusicActivity) SyncScreens.open(tv, "同步音乐");
			assertEquals("同步音乐", ((TextView) sync.findViewById(R.id.synchro_title_name)).getText().toString());
			ListView list = (ListView) sync.findViewById(R.id.synchro_video_list);
			assertEquals(2, list.getAdapter().getCount());

			int from = tv.size();
			// Row 1 is song2, so the TV fetches song2.mp3; previous then fetches song1 and next
			// fetches song2 again.
			list.performItemClick(null, 1, 1);
			from = SyncVideoTest.fetched(tv, from, "song2.mp3", 2500);
			sync.findViewById(R.id.player_last).performClick();
			from = SyncVideoTest.fetched(tv, from, "song1.mp3", 1500);
			sync.findViewById(R.id.player_next).performClick();
			from = SyncVideoTest.fetched(tv, from, "song2.mp3", 2500);

			// The first tap sends 1006 and the second sends 1005.
			sync.pauseButton.performClick();
			from = RemoteScreen.expect(tv, from, 1006, "");
			sync.pauseButton.performClick();
			from = RemoteScreen.expect(tv, from, 1005, "");
			SeekBar time = sync.timeSeekBar;
			// The seek value 64 is sent as packet 1007 once the drag ends.
			shadowOf(time).getOnSeekBarChangeListener().onProgressChanged(time, 64, true);
			shadowOf(time).getOnSeekBarChangeListener().onStopTrackingTouch(time);
			from = RemoteScreen.expect(tv, from, 1007, "64");
			SeekBar volume = (SeekBar) sync.findViewById(R.id.play_volume);
			// Volume is sent as packet 1004 from the progress change alone, without a
			// stop-tracking call.
			shadowOf(volume).getOnSeekBarChangeListener().onProgressChanged(volume, 70, true);
			from = RemoteScreen.expect(tv, from, 1004, "70");

			sync.findViewById(R.id.txt_cancel_synchro).performClick();
			assertEquals(true, tv.waitAfter(from, "request stopmediaplaer", 10) >= 0);

			SynchroMusicActivity again = (SynchroMusicActivity) SyncScreens.reopen(sync, "同步音乐");
			// Reopening keeps song2, index 1, highlighted.
			assertEquals(1, again.currentIndex);
			SeekBar bar = again.timeSeekBar;
			// Only the audio update moves the bar: 30000 of 120000 is 25, while the video update
			// would give 50.
			tv.type("packet 1016 video_source 60000 120000");
			tv.type("packet 1016 audio_source 30000 120000");
			StartRunner.runUntil(again, () -> bar.getProgress() == 25, 5000);
			assertEquals(25, bar.getProgress());
			// Packet 1017 sets the bar back to 0.
			tv.type("packet 1017");
			StartRunner.runUntil(again, () -> bar.getProgress() == 0, 5000);
			assertEquals(0, bar.getProgress());
			// the cache is gone: nothing is highlighted any more
			assertEquals(-1, ((SynchroMusicActivity) SyncScreens.reopen(again, "同步音乐")).currentIndex);
		}
	}
}
