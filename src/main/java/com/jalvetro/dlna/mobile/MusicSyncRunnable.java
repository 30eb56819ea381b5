/*
 * Worker-thread job that asks the TV device to synchronize the given items, passing the local
 * device's IP address. It does nothing when no TV device is set.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.RemoteActionController;

import java.util.List;

final class MusicSyncRunnable implements Runnable {
    final SynchroMusicActivity activity;
    private final List pendingItems;

    MusicSyncRunnable(SynchroMusicActivity activity, List pendingItems) {
        this.activity = activity;
        this.pendingItems = pendingItems;
    }

    @Override
    public final void run() {
        if (activity.tvDevice != null) {
            // 3 = music
            RemoteActionController.getInstance().synchronizeMedia(activity.tvDevice, activity.localDevice.ipAddress, 3, pendingItems);
        }
    }
}
