/*
 * Worker-thread job run by PhotoSendClickListener. It first stops the image player on the device,
 * then asks the device to synchronize the file items with the target device's IP address. Both
 * calls run in that order on the same thread.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.RemoteActionController;
import com.jalvetro.dlna.model.OdsDevice;

import java.util.List;

final class PhotoSendTask implements Runnable {
    final PhotoSendClickListener owner;
    private final OdsDevice device;
    private final OdsDevice targetDevice;
    private final List fileItems;

    PhotoSendTask(PhotoSendClickListener owner, OdsDevice device, OdsDevice targetDevice, List fileItems) {
        this.owner = owner;
        this.device = device;
        this.targetDevice = targetDevice;
        this.fileItems = fileItems;
    }

    @Override
    public final void run() {
        RemoteActionController.getInstance().stopImagePlayer(device);
        // 2 = image
        RemoteActionController.getInstance().synchronizeMedia(device, targetDevice.ipAddress, 2, fileItems);
    }
}
