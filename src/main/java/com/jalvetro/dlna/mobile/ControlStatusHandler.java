/*
 * Refreshes the control screen's summary label whenever any message arrives, ignoring the
 * message's content. The label shows the selected file count and the total size.
 */
package com.jalvetro.dlna.mobile;

import android.os.Handler;
import android.os.Message;

final class ControlStatusHandler extends Handler {
    final ControlManageActivity activity;

    ControlStatusHandler(ControlManageActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message message) {
        super.handleMessage(message);
        // Integer division truncates to whole megabytes, so 1,572,864 bytes shows as 1MB.
        long totalMB = ControlManageActivity.totalSize / (1024 * 1024);
        activity.describeText.setText(activity.selectedCount + "个文件，共" + totalMB + "MB");
    }
}
