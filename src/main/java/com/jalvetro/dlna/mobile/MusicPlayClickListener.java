/*
 * Play button for the music screen. Without a TV device it shows a dialog asking the user to find
 * and connect one; with a device it starts a thread running ConnectDeviceRunnable.
 */
package com.jalvetro.dlna.mobile;

import android.app.AlertDialog;
import android.view.View;

final class MusicPlayClickListener implements View.OnClickListener {
    final SynchroMusicActivity activity;

    MusicPlayClickListener(SynchroMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (activity.tvDevice == null) {
            new AlertDialog.Builder(activity).setTitle("提示").setMessage("请查找并连接电视设备").setPositiveButton("确认", null).create().show();
            return;
        }
        new Thread(new ConnectDeviceRunnable(this)).start();
    }
}
