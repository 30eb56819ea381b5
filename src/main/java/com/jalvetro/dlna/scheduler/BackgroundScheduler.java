package com.jalvetro.dlna.scheduler;

import android.content.Context;
import android.content.Intent;

import com.jalvetro.dlna.media.MediaLoader;
import com.jalvetro.dlna.protocol.Packet;
import com.jalvetro.dlna.protocol.PacketListener;
import com.jalvetro.dlna.protocol.RequestQueue;
import com.jalvetro.dlna.protocol.SocketServer;

import java.io.UnsupportedEncodingException;

/**
 * Starts and stops the app's background servers: the command packets on 8022, turned into the
 * broadcasts the screens listen for, and the media files on 8192.
 */
public final class BackgroundScheduler implements PacketListener {

	private static SocketServer socketServer;

	private static MediaLoader mediaLoader;

	public static synchronized void start(Context context) {
		Context app = context.getApplicationContext();
		if (socketServer == null) {
			RequestQueue.getInstance(app).setListener(new BackgroundScheduler());
			socketServer = new SocketServer(app);
			socketServer.start();
		}
		if (mediaLoader == null) {
			mediaLoader = new MediaLoader();
			mediaLoader.startServer();
		}
	}

	public static synchronized void stop() {
		if (socketServer != null) {
			socketServer.close();
			socketServer = null;
		}
		if (mediaLoader != null) {
			mediaLoader.stopServer();
			mediaLoader = null;
		}
	}

	/**
	 * The peer's feedback, as broadcasts: 1001 / 1002 / 1003 transfer progress of video / audio /
	 * image (text "progress"); 1016 the TV's play position (text "mediaType progress duration");
	 * 1017 the TV dropped its media cache; 1018 the photo the TV shows (text "position").
	 */
	@Override
	public void onPacket(Context context, Packet packet) {
		String text;
		try {
			text = new String(packet.payload, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return;
		}
		Intent intent = new Intent();
		switch (packet.sequence) {
		case 1001:
			intent.setAction("mediaTransferVideoProgress").putExtra("progress", text);
			break;
		case 1002:
			intent.setAction("mediaTransferAudioProgress").putExtra("progress", text);
			break;
		case 1003:
			intent.setAction("mediaTransferImageProgress").putExtra("progress", text);
			break;
		case 1016:
			String[] point = text.split(" ");
			intent.setAction("tv_trans_media_point").putExtra("mediaType", point[0])
					.putExtra("media_progress", Integer.parseInt(point[1]))
					.putExtra("media_duration", Integer.parseInt(point[2]));
			break;
		case 1017:
			intent.setAction("tv_trans_delete_cache");
			break;
		case 1018:
			intent.setAction("imagePlayerWhichPhotoIntent").putExtra("position", Integer.parseInt(text));
			break;
		default:
			return;
		}
		context.sendBroadcast(intent);
	}
}
