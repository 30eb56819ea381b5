/*
 * Runs TcpSender.write on the thread that TcpSender.send starts, so connecting and writing stay
 * off the caller's thread; a failure is only printed, never reported back.
 */
package com.jalvetro.dlna.app.command;

import com.jalvetro.dlna.protocol.Packet;

/**
 * Writes one packet to the sender's host and port.
 */
final class TcpSendRunnable implements Runnable {
	final TcpSender sender;
	final Packet packet;

	TcpSendRunnable(TcpSender sender, Packet packet) {
		this.sender = sender;
		this.packet = packet;
	}

	@Override
	public final void run() {
		try {
			TcpSender.write(sender.host, sender.port, packet);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
