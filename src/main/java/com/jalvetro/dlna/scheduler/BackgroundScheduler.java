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

	/** Transfer progress from the peer: 1001 video, 1002 audio, 1003 image, text "progress". */
	@Override
	public void onPacket(Context context, Packet packet) {
		String action = null;
		switch (packet.sequence) {
		case 1001:
			action = "mediaTransferVideoProgress";
			break;
		case 1002:
			action = "mediaTransferAudioProgress";
			break;
		case 1003:
			action = "mediaTransferImageProgress";
			break;
		}
		if (action != null) {
			Intent intent = new Intent(action);
			try {
				intent.putExtra("progress", new String(packet.payload, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			context.sendBroadcast(intent);
		}
	}
}
