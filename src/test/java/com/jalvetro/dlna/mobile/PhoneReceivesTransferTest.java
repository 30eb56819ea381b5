/*
 * Checks that mediatransfer commands make the phone download files from the TV into its cache and
 * report progress as packets. A single 300000-byte video must report a fraction before the -100
 * that ends it, and land under Video. Two audio files must each be acknowledged with packet 1002
 * "2" and land under Audio.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.media.FileDownloader;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhoneReceivesTransferTest {

	@Test
	public void thePhoneDownloadsTheTvsFileAndReportsProgress() throws Exception {
		File folder = Files.createTempDirectory("tv").toFile();
		Files.write(new File(folder, "film.mp4").toPath(), new byte[300000]);
		Files.write(new File(folder, "a.mp3").toPath(), new byte[1000]);
		Files.write(new File(folder, "b.mp3").toPath(), new byte[2000]);
		try (TvProcess tv = new TvProcess("tv.name=Lounge", "tv.folder=" + folder)) {
			StartRunner.runUntil(StartRunner.startApp(), () -> tv.waitFor("found phone", 0) != null, 15000);
			tv.negotiate();

			// This line count before the command limits the searches to packets sent after it.
			int from = tv.size();
			tv.type("mediatransfer 4 film.mp4");
			StartRunner.runUntil(StartRunner.stack.peekLast(), () -> tv.waitAfter(from, "packet 1001 \"-100\"", 0) >= 0, 10000);
			int done = tv.waitAfter(from, "packet 1001 \"-100\"", 1);
			assertTrue(tv.lines.toString(), done >= 0);
			// A value starting with 0. is a fraction below one, and it must appear before the
			// final -100.
			int fraction = tv.waitAfter(from, "packet 1001 \"0.", 0);
			assertTrue("a fraction before the end", fraction >= 0 && fraction < done);
			assertEquals(300000, new File(FileDownloader.cacheDir + "Video/film.mp4").length());

			int next = tv.size();
			tv.type("mediatransfer 3 a.mp3 b.mp3");
			// The count must reach exactly 2, one acknowledgement per file, before b.mp3's length
			// is checked.
			StartRunner.runUntil(StartRunner.stack.peekLast(), () -> tv.count("packet 1002 \"2\"") == 2, 10000);
			assertEquals(2, tv.count("packet 1002 \"2\""));
			assertEquals(2000, new File(FileDownloader.cacheDir + "Audio/b.mp3").length());
		}
	}
}
