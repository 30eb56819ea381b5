/*
 * Plays media full screen through one MediaPlayer that is reused for each new URI. onCreate and
 * the broadcast receiver both call play, which prepares asynchronously; onPrepared then seeks and
 * starts. onDestroy unregisters the receiver before it releases the player.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The phone's player: plays playURI (a local path or an http URL), from pos for type 1, and
 * switches to the playURL of a mediaPlayerPlayUrl or mediaPlayerBreakpointResume broadcast.
 */
public class GPlayer extends Activity implements SurfaceHolder.Callback, MediaPlayer.OnPreparedListener {

	MediaPlayer player;

	String playURI;

	int startPos;

	private final BroadcastReceiver playReceiver = new PlayUrlReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SurfaceView surface = new SurfaceView(this);
		setContentView(surface);
		surface.getHolder().addCallback(this);
		player = new MediaPlayer();
		player.setOnPreparedListener(this);
		IntentFilter filter = new IntentFilter("mediaPlayerPlayUrl");
		filter.addAction("mediaPlayerBreakpointResume");
		registerReceiver(playReceiver, filter);
		Intent intent = getIntent();
		play(intent.getStringExtra("playURI"), intent);
	}

	/** Plays uri; a resume (type 1) starts at the intent's pos. */
	void play(String uri, Intent intent) {
		playURI = uri;
		// The seek has to wait for preparation, so the position is kept in a field. A missing type
		// reads as 2; e.g. type 1 with pos 30000 seeks to 30000 ms.
		startPos = intent.getIntExtra("type", 2) == 1 ? intent.getIntExtra("pos", 0) : 0;
		try {
			// reset returns the player to idle, so a new source can be set over one already
			// loaded.
			player.reset();
			player.setDataSource(uri);
			player.prepareAsync();
		} catch (Exception e) {
			// A failing source is only logged, and nothing plays.
			e.printStackTrace();
		}
	}

	public void onPrepared(MediaPlayer mp) {
		if (startPos > 0) {
			mp.seekTo(startPos);
		}
		mp.start();
	}

	public void surfaceCreated(SurfaceHolder holder) {
		player.setDisplay(holder);
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		player.setDisplay(null);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(playReceiver);
		player.release();
		super.onDestroy();
	}
}
