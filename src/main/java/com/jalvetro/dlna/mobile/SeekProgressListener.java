/*
 * Seek bar listener that sends command 1004 with the bar's value on every progress change. Because
 * fromUser is not checked, this includes changes made in code. Touch start and stop are ignored.
 */
package com.jalvetro.dlna.mobile;

import android.widget.SeekBar;

import com.jalvetro.dlna.app.command2.ConnectionManager;

final class SeekProgressListener implements SeekBar.OnSeekBarChangeListener {
    final SynchroMusicActivity activity;

    SeekProgressListener(SynchroMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ConnectionManager.sendCommand(1004, String.valueOf(progress));
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }
}
