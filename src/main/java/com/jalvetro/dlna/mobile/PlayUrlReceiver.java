package com.jalvetro.dlna.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Switches the player to the playURL of a mediaPlayerPlayUrl or mediaPlayerBreakpointResume
 * broadcast.
 */
final class PlayUrlReceiver extends BroadcastReceiver {
	final GPlayer activity;

	PlayUrlReceiver(GPlayer activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceive(Context context, Intent intent) {
		this.activity.play(intent.getStringExtra("playURL"), intent);
	}
}
