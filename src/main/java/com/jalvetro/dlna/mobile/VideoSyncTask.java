/*
 * Worker-thread job that asks the TV device to synchronize the given items, passing the local IP
 * address. It is skipped when no TV device is set.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.RemoteActionController;

import java.util.List;

final class VideoSyncTask implements Runnable {
    final SynchroVideoActivity activity;
    private final List items;

    VideoSyncTask(SynchroVideoActivity activity, List items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public final void run() {
        if (activity.tvDevice != null) {
            // 4 = video
            RemoteActionController.getInstance().synchronizeMedia(activity.tvDevice, activity.localDevice.ipAddress, 4, items);
        }
    }
}
