/*
 * Sends a seek only when the user lets go. Each progress change is stored in the activity's
 * position field, and when tracking stops the last stored value goes out as command 1007.
 */
package com.jalvetro.dlna.mobile;

import android.widget.SeekBar;

import com.jalvetro.dlna.app.command2.ConnectionManager;

/**
 * 进度条触摸事件监听器
 * 记录当前进度，手指离开进度条后发送命令 1007 及该进度
 */
final class SeekBarStopListener implements SeekBar.OnSeekBarChangeListener {

	final SynchroVideoActivity activity;

	SeekBarStopListener(SynchroVideoActivity outer) {
		
		activity = outer;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onProgressChanged(android.widget.SeekBar,
	 *      int, boolean) .
	 */
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		
		// The value is only stored here, so dragging from 10 through 30 to 60 sends a single "60"
		// on release.
		activity.position = progress;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStartTrackingTouch(android.widget.SeekBar)
	 *      .
	 */
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.widget.SeekBar.OnSeekBarChangeListener#onStopTrackingTouch(android.widget.SeekBar)
	 *      .
	 */
	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {

		ConnectionManager.sendCommand(1007, String.valueOf(activity.position));
	}
}
