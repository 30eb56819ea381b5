/*
 * Checks three media rules under Robolectric. A file path becomes a streaming URL on port 8192, a
 * download whose length is never declared is still saved whole, and scanning external storage
 * sorts video, audio and image files into the cached lists keyed "1", "2" and "3".
 */
package com.jalvetro.dlna.media;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;

import com.jalvetro.dlna.host.HostMediaStore;
import com.jalvetro.dlna.model.ContentItem;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SyncRulesTest {

	@Test
	public void mediaUrlsCarryTheEncodedAbsolutePath() throws Exception {
		// The whole absolute path is one form-encoded segment: "/" becomes %2F, the space becomes
		// "+", "&" becomes %26 and the literal "+" becomes %2B, so decoding returns the exact
		// path.
		String url = MediaLoader.buildUrl("127.0.0.1", "/sdcard/My Films/a&b+c.mp4");
		assertEquals("http://127.0.0.1:8192/%2Fsdcard%2FMy+Films%2Fa%26b%2Bc.mp4", url);
		// Everything after "8192/" decodes back to the original path, so a path containing "+" or
		// "&" is not mangled.
		assertEquals("/sdcard/My Films/a&b+c.mp4", URLDecoder.decode(url.substring(url.indexOf("8192/") + 5), "utf-8"));
	}

	@Test
	public void aDownloadOfUnknownLengthIsKept() throws Exception {
		// a server that sends the file chunked, without its length
		com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer
				.create(new java.net.InetSocketAddress("127.0.0.1", 0), 1);
		server.createContext("/", exchange -> {
			// With the com.sun HttpServer, a response length of 0 means chunked transfer, so the
			// client never sees a Content-Length.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(new byte[20000]);
			exchange.close();
		});
		server.start();
		try {
			// The trailing slash is needed because the saved path is the directory string with the
			// file name appended, as the assertion below shows.
			String dir = Files.createTempDirectory("get").toString() + "/";
			DownloadCallback none = new DownloadCallback() {
				public void onProgress(android.os.Bundle data) {
				}

				public void onComplete(android.os.Bundle data) {
				}
			};
			String path = new FileDownloader().download("http://127.0.0.1:" + server.getAddress().getPort() + "/a.mp4", dir,
					"a.mp4", none);
			assertEquals(dir + "a.mp4", path);
			// All 20000 bytes must be on disk even though the size was never announced.
			assertEquals(20000, new File(path).length());
		} finally {
			server.stop(0);
		}
	}

	@Test
	public void theMediaDatabaseFillsTheThreeLists() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		new File(root, "Movies").mkdirs();
		Files.write(new File(root, "Movies/trip.mp4").toPath(), new byte[10]);
		Files.write(new File(root, "tune.mp3").toPath(), new byte[20]);
		Files.write(new File(root, "view.png").toPath(), new byte[30]);
		// The three files are written before HostMediaStore.install and loadMedia run.
		HostMediaStore.install(root);
		MediaLoader.loadMedia(Robolectric.buildActivity(Activity.class).setup().get());

		List<ContentItem> videos = ItemCache.get("1").getItems();
		assertEquals(1, videos.size());
		assertEquals("trip", videos.get(0).getName());
		assertEquals(new File(root, "Movies/trip.mp4").getPath(), videos.get(0).getPath());
		// Type codes as these asserts show them: 4 for video, 3 for audio, 2 for image.
		assertEquals(4, videos.get(0).getType());
		assertEquals(3, ItemCache.get("2").getItems().get(0).getType());
		assertEquals("tune", ItemCache.get("2").getItems().get(0).getName());
		assertEquals(2, ItemCache.get("3").getItems().get(0).getType());
	}
}
