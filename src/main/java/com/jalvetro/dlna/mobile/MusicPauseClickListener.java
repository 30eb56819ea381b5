/*
 * Toggles remote playback with the playing flag. When the flag is false it sends command 1005 and
 * shows pause2; otherwise it sends 1006 and shows paly. The flag flips each time.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

import com.jalvetro.dlna.app.command2.ConnectionManager;

final class MusicPauseClickListener implements View.OnClickListener {
    final SynchroMusicActivity activity;

    MusicPauseClickListener(SynchroMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // With no item chosen (index -1), the click does nothing.
        if (activity.currentIndex != -1)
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
