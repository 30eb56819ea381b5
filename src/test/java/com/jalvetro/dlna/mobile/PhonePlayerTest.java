package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.media.MediaLoader;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhonePlayerTest {

	@Test
	public void theTvPlaysItsMediaOnThePhone() throws Exception {
		File folder = Files.createTempDirectory("tv").toFile();
		Files.write(new File(folder, "show.mp4").toPath(), new byte[100]);
		Files.write(new File(folder, "next.mp4").toPath(), new byte[100]);
		File red = SyncScreens.photo("red.jpg", Color.RED);
		File blue = SyncScreens.photo("blue.jpg", Color.BLUE);
		Files.move(red.toPath(), new File(folder, "red.jpg").toPath());
		Files.move(blue.toPath(), new File(folder, "blue.jpg").toPath());
		// the host's media decoder: every stream is a minute long
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		try (TvProcess tv = new TvProcess("tv.name=Lounge", "tv.folder=" + folder)) {
			Activity home = StartRunner.runUntil(StartRunner.startApp(), () -> tv.waitFor("found phone", 0) != null, 15000);
			tv.negotiate();

			// the host reports no task of this app, as newer systems do
			shadowOf((android.app.ActivityManager) home.getSystemService(android.content.Context.ACTIVITY_SERVICE))
					.setTasks(java.util.Collections.<android.app.ActivityManager.RunningTaskInfo>emptyList());
			tv.type("mediasynchroniz 4 show.mp4");
			// A condition that is never true makes this wait the full 8 seconds for an activity
			// named GPlayer, which the first command must have started with no running task
			// reported.
			GPlayer player = (GPlayer) StartRunner.runUntil(home, () -> false, 8000, "GPlayer");
			// The URL the player opens must match MediaLoader.buildUrl for the TV's loopback
			// address and the file's path in the temp folder.
			assertEquals(MediaLoader.buildUrl("127.0.0.2", new File(folder, "show.mp4").getPath()), player.playURI);
			StartRunner.runUntil(player, () -> player.player.isPlaying(), 3000);
			assertTrue(player.player.isPlaying());

			// A second command arrives while the player is open; it must switch the same player to
			// next.mp4.
			tv.type("mediasynchroniz 3 next.mp4");
			String next = MediaLoader.buildUrl("127.0.0.2", new File(folder, "next.mp4").getPath());
			StartRunner.runUntil(player, () -> next.equals(player.playURI), 8000);
			assertEquals(next, player.playURI);
			StartRunner.runUntil(player, () -> player.player.isPlaying(), 3000);
			// The shadow's data source must be the new URL, so the underlying MediaPlayer really
			// was given next.mp4.
			assertEquals(org.robolectric.shadows.util.DataSource.toDataSource(next), shadowOf(player.player).getDataSource());
			// Running 300 ms more still returns the same player, so the switch started no new
			// activity.
			assertEquals(player, StartRunner.runUntil(player, () -> false, 300));

			tv.type("mediasynchroniz 2 red.jpg blue.jpg");
			ImagePlayer photos = (ImagePlayer) StartRunner.runUntil(player, () -> false, 8000, "ImagePlayer");
			StartRunner.runUntil(photos, () -> photos.photoView.getDrawable() instanceof BitmapDrawable, 8000);
			// Either photo may be shown first, so the pixel at (10, 10) only has to be strongly
			// red or strongly blue; its hex value is the failure message.
			int color = ((BitmapDrawable) photos.photoView.getDrawable()).getBitmap().getPixel(10, 10);
			assertTrue(Integer.toHexString(color), Color.red(color) > 200 || Color.blue(color) > 200);
		}
	}
}
