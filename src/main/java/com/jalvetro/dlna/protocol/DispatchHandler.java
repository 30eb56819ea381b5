/*
 * Delivers packets posted by RequestQueue to its listener, along with the queue's context, on the
 * looper thread this handler was created on. Only messages with what 0 are handled.
 */
package com.jalvetro.dlna.protocol;

import android.os.Handler;
import android.os.Message;

final class DispatchHandler extends Handler {
	final RequestQueue owner;
	
	DispatchHandler(RequestQueue requestQueue) {
		this.owner = requestQueue;
	}
	
    @Override
    public final void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == 0) {
        	owner.listener.onPacket(owner.context, (Packet) message.obj);
        }
    }
}
