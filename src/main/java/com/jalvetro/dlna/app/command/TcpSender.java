package com.jalvetro.dlna.app.command;

import com.jalvetro.dlna.network.ByteUtils;
import com.jalvetro.dlna.protocol.Packet;

import java.io.OutputStream;
import java.net.Socket;

/**
 * Sends one packet to host:port on its own thread, framed as Packet.parse reads it.
 */
public final class TcpSender {
	final String host;
	final int port;

	public TcpSender(String host, int port) {
		this.host = host;
		this.port = port;
	}

	public void send(Packet packet) {
		new Thread(new TcpSendRunnable(this, packet)).start();
	}

	/** Writes one frame on a new connection: 0xFE 0xEF, sequence, length, payload; then closes. */
	public static void write(String host, int port, Packet packet) throws Exception {
		Socket socket = new Socket(host, port);
		try {
			OutputStream out = socket.getOutputStream();
			out.write(new byte[] { (byte) 0xfe, (byte) 0xef });
			out.write(ByteUtils.intToBytes(packet.sequence));
			out.write(ByteUtils.intToBytes(packet.length));
			out.write(packet.payload);
			out.flush();
		} finally {
			socket.close();
		}
	}
}
