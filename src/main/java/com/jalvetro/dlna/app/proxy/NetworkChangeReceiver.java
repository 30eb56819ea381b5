package com.jalvetro.dlna.app.proxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A change of network makes the service recheck its connection.
 */
final class NetworkChangeReceiver extends BroadcastReceiver {
    final DlnaService service;

    NetworkChangeReceiver(DlnaService service) {
        this.service = service;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        service.handler.sendEmptyMessage(1);
    }
}
