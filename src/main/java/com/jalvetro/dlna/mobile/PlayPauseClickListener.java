/*
 * Toggles playback for SynchroVideoActivity. When not playing, it sends command 1005 and shows the
 * pause image. Otherwise it sends 1006 and shows the play image. Each click flips the activity's
 * playing flag.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

import com.jalvetro.dlna.app.command2.ConnectionManager;

/**
 * 暂停按钮点击事件监听器
 * 在播放与暂停之间切换，并发送相应命令
 */
final class PlayPauseClickListener implements android.view.View.OnClickListener {

	final SynchroVideoActivity activity;

	PlayPauseClickListener(SynchroVideoActivity outer) {

		activity = outer;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 *      .
	 */
	@Override
	public final void onClick(View view) {

		// Clicks are ignored while currentIndex is -1, so neither command is sent and the flag
		// stays as it is.
		if (activity.currentIndex != -1) {
			if (!activity.playing) {
				ConnectionManager.sendCommand(1005, "");
				activity.pauseButton.setBackgroundResource(R.drawable.pause2);
				activity.playing = true;
			} else {

				ConnectionManager.sendCommand(1006, "");
				activity.pauseButton.setBackgroundResource(R.drawable.paly);
				activity.playing = false;
			}
		}
	}
}
