/*
 * Mirrors every seek bar change into the activity's position field. Command 1007 with that value
 * is sent only when the touch ends, so a whole drag produces a single command.
 */
package com.jalvetro.dlna.mobile;

import android.widget.SeekBar;

import com.jalvetro.dlna.app.command2.ConnectionManager;

final class MusicSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final SynchroMusicActivity activity;

    MusicSeekBarListener(SynchroMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        activity.position = progress;
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        ConnectionManager.sendCommand(1007, String.valueOf(activity.position));
    }
}
