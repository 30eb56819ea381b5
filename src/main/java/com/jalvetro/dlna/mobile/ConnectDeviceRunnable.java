/*
 * Worker-thread job started by MusicPlayClickListener that stops the media player on the music
 * activity's TV device through RemoteActionController, and does nothing without a device.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.RemoteActionController;

final class ConnectDeviceRunnable implements Runnable {
    final MusicPlayClickListener owner;

    ConnectDeviceRunnable(MusicPlayClickListener owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        if (owner.activity.tvDevice != null) {
            RemoteActionController.getInstance().stopMediaPlayer(owner.activity.tvDevice);
        }
    }
}
