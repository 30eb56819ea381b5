package com.jalvetro.dlna.mobile.view;

import android.os.Handler;
import android.os.Message;

import com.jalvetro.dlna.app.command2.ConnectionManager;

/**
 * The touch pad's delayed messages: what 0 (200 ms after ACTION_DOWN) presses, what 1 (200 ms
 * after ACTION_UP) releases.
 */
final class TouchPadHandler extends Handler {
    final TouchPadView view;

    TouchPadHandler(TouchPadView touchPadView) {
        view = touchPadView;
    }

    @Override
    public final void handleMessage(Message msg) {
        view.pendingAction = msg.what;
        if (msg.what == 0) {
            view.longPressed = true;
            ConnectionManager.sendCommand(1, "");
        } else if (msg.what == 1) {
            ConnectionManager.sendCommand(2, "");
        }
    }
}
