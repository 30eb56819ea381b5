/*
 * Process-wide queue that hands packets from the socket thread to a listener. enqueue adds a
 * packet under a lock and wakes a worker thread started by the constructor. That thread takes the
 * oldest packet and posts it to a DispatchHandler. The listener must be set before packets arrive,
 * because the handler calls it without a null check.
 */
package com.jalvetro.dlna.protocol;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.Vector;

public final class RequestQueue implements Runnable {
	private static RequestQueue instance = null;
	Context context;
	private Vector<Packet> queue = new Vector<Packet>();
	private boolean running = false;
	private Object lock = new Object();
	PacketListener listener;
	private Handler handler;
	
	private RequestQueue(Context context) {
		// The handler binds to the looper of the thread that first calls getInstance, so that
		// thread needs a looper; onPacket then runs on it.
		this.handler = new DispatchHandler(this);
		this.context = context;
		this.running = true;
		new Thread(this).start();
	}
	
	public final void enqueue(Packet packet) {
		synchronized(lock) {
			queue.add(packet);
			lock.notify();
		}
 	}

	public static RequestQueue getInstance(Context context) {
		if (instance == null) {
			instance = new RequestQueue(context);
		}
		return instance;
	}
	
	public final void setListener(PacketListener listener) {
		this.listener = listener;
	}
	
	@Override
	public final void run() {
		while (this.running) {
			synchronized (lock) {
				if (queue.size() == 0) {
					try {
						lock.wait();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				} else {
					// The lock stays held while posting, so enqueue waits briefly. remove then
					// drops this head packet.
					Packet packet = queue.elementAt(0);
					if (packet != null) {
						Message message = new Message();
						message.what = 0;
						message.obj = packet;
						handler.sendMessage(message);
					}
					queue.remove(packet);
				}
			}
		}
	}
}
