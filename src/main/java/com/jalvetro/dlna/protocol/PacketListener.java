/*
 * Receiver for each parsed packet, called on the dispatching handler's thread with the queue's
 * context.
 */
package com.jalvetro.dlna.protocol;

import android.content.Context;

public interface PacketListener {

	public abstract void onPacket(Context context, Packet packet);

}
