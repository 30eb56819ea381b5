/*
 * Dispatches messages posted to the service: a message with what equal to 1 runs the proxy's
 * connection check, and any other code is ignored.
 */
package com.jalvetro.dlna.app.proxy;

import android.os.Handler;
import android.os.Message;

final class ServiceMessageHandler extends Handler {
    final DlnaService service;

    ServiceMessageHandler(DlnaService service) {
        this.service = service;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Opens a dialog when the host address is null or differs from the local device's
                // stored IP.
                this.service.dlnaProxy.checkConnection();
                break;
        }
    }
}
