/*
 * Forwards every progress change of the seek bar as command 1004, with the new value as a decimal
 * string. Touch start and stop do nothing.
 */
package com.jalvetro.dlna.mobile;

import android.widget.SeekBar;

import com.jalvetro.dlna.app.command2.ConnectionManager;

/**
 * 进度条变化事件监听器
 * 每次进度变化时发送命令 1004 及当前进度
 */
final class SeekBarProgressListener implements SeekBar.OnSeekBarChangeListener {

	final SynchroVideoActivity activity;
	
	SeekBarProgressListener(SynchroVideoActivity outer) {
		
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

		// fromUser is not checked, so changes made through setProgress send the command as well.
		// For example, progress 42 sends "42".
		ConnectionManager.sendCommand(1004, String.valueOf(progress));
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
	}
}
