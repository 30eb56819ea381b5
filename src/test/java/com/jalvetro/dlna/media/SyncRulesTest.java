package com.jalvetro.dlna.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import com.jalvetro.dlna.app.command2.AppSettings;
import com.jalvetro.dlna.host.HostMediaStore;
import com.jalvetro.dlna.model.ContentItem;
import com.jalvetro.dlna.protocol.Packet;
import com.jalvetro.dlna.scheduler.BackgroundScheduler;

import java.io.File;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SyncRulesTest {

	@Test
	public void mediaUrlsCarryTheEncodedAbsolutePath() throws Exception {
		String url = MediaLoader.buildUrl("127.0.0.1", "/sdcard/My Films/a&b+c.mp4");
		assertEquals("http://127.0.0.1:8192/%2Fsdcard%2FMy+Films%2Fa%26b%2Bc.mp4", url);
		assertEquals("/sdcard/My Films/a&b+c.mp4", URLDecoder.decode(url.substring(url.indexOf("8192/") + 5), "utf-8"));
	}

	@Test
	public void theMediaDatabaseFillsTheThreeLists() throws Exception {
		File root = Environment.getExternalStorageDirectory();
		new File(root, "Movies").mkdirs();
		Files.write(new File(root, "Movies/trip.mp4").toPath(), new byte[10]);
		Files.write(new File(root, "tune.mp3").toPath(), new byte[20]);
		Files.write(new File(root, "view.png").toPath(), new byte[30]);
		HostMediaStore.install(root);
		MediaLoader.loadMedia(Robolectric.buildActivity(Activity.class).setup().get());

		List<ContentItem> videos = ItemCache.get("1").getItems();
		assertEquals(1, videos.size());
		assertEquals("trip", videos.get(0).getName());
		assertEquals(new File(root, "Movies/trip.mp4").getPath(), videos.get(0).getPath());
		assertEquals(4, videos.get(0).getType());
		assertEquals(3, ItemCache.get("2").getItems().get(0).getType());
		assertEquals("tune", ItemCache.get("2").getItems().get(0).getName());
		assertEquals(2, ItemCache.get("3").getItems().get(0).getType());
		assertTrue(ItemCache.get("1").toJson().contains("\"duration\":\"0:1:0\""));
	}

	static Intent broadcastOf(int code, String text) throws Exception {
		Packet packet = new Packet();
		packet.sequence = code;
		packet.payload = text.getBytes("UTF-8");
		packet.length = packet.payload.length;
		shadowOf(RuntimeEnvironment.getApplication()).clearBroadcastIntents();
		new BackgroundScheduler().onPacket(RuntimeEnvironment.getApplication(), packet);
		List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
		return sent.isEmpty() ? null : sent.get(0);
	}

	@Test
	public void packetsFromTheTvBecomeTheScreensBroadcasts() throws Exception {
		assertEquals("mediaTransferVideoProgress", broadcastOf(1001, "0.25").getAction());
		assertEquals("0.25", broadcastOf(1001, "0.25").getStringExtra("progress"));
		assertEquals("mediaTransferAudioProgress", broadcastOf(1002, "-100").getAction());
		assertEquals("mediaTransferImageProgress", broadcastOf(1003, "2").getAction());
		Intent point = broadcastOf(1016, "audio_source 30000 120000");
		assertEquals("tv_trans_media_point", point.getAction());
		assertEquals("audio_source", point.getStringExtra("mediaType"));
		assertEquals(30000, point.getIntExtra("media_progress", 0));
		assertEquals(120000, point.getIntExtra("media_duration", 0));
		assertEquals("tv_trans_delete_cache", broadcastOf(1017, "").getAction());
		assertEquals(3, broadcastOf(1018, "3").getIntExtra("position", -1));
		assertEquals(null, broadcastOf(7, ""));
	}

	@Test
	public void theLastPlayedItemIsKeptUntilItsCacheIsDropped() {
		AppSettings.setCurrent(2, "clip");
		assertEquals(2, AppSettings.getInstance().getPlayIndex());
		AppSettings.save();
		AppSettings.reset();
		// after a reset (a new run) the saved item comes back
		assertEquals(2, AppSettings.getInstance().getPlayIndex());
		assertEquals("clip", AppSettings.getInstance().getPlayingName());
		AppSettings.resetCacheState();
		assertEquals(-1, AppSettings.getInstance().getPlayIndex());
		assertEquals(null, AppSettings.getInstance().getPlayingName());
	}
}
