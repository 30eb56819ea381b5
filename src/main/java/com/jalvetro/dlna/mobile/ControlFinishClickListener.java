/*
 * Close button for the photo control screen. It sends command 1012 with an empty payload through
 * ConnectionManager, then finishes the activity.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

import com.jalvetro.dlna.app.command2.ConnectionManager;

final class ControlFinishClickListener implements View.OnClickListener {
    final SynchroPhotoControlActivity activity;

    ControlFinishClickListener(SynchroPhotoControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ConnectionManager.sendCommand(1012, "");
        activity.finish();
    }
}
