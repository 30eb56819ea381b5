package com.jalvetro.dlna.host;

import com.jalvetro.dlna.protocol.Packet;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

/**
 * A peer's port 8022 on 127.0.0.2, in the test: keeps each packet received, as "code text".
 */
public final class PacketSink extends Thread implements AutoCloseable {
	final ServerSocket server;
	public final List<String> packets = new ArrayList<String>();

	public PacketSink() throws Exception {
		server = new ServerSocket(8022, 50, InetAddress.getByName("127.0.0.2"));
		// Daemon, so an unclosed sink does not keep the JVM running; the constructor starts
		// accepting at once.
		setDaemon(true);
		start();
	}

	@Override
	public void run() {
		while (!server.isClosed()) {
			try (Socket socket = server.accept()) {
				InputStream in = socket.getInputStream();
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				// Reads to end of stream, so a packet counts only once the sender has closed its
				// side of the connection.
				for (int b = in.read(); b >= 0; b = in.read()) {
					data.write(b);
				}
				Packet packet = Packet.parse(data.toByteArray());
				synchronized (packets) {
					packets.add(packet.sequence + " " + new String(packet.payload, "UTF-8"));
					packets.notifyAll();
				}
			} catch (Exception e) {
				// closed
			}
		}
	}

	/** Waits until count packets have come, up to seconds; returns them. */
	public List<String> await(int count, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		synchronized (packets) {
			// wait(100) releases the lock so run can add, and the loop rechecks both count and
			// deadline. The returned copy may hold fewer than count packets.
			while (packets.size() < count && System.currentTimeMillis() < end) {
				packets.wait(100);
			}
			return new ArrayList<String>(packets);
		}
	}

	@Override
	public void close() throws Exception {
		server.close();
	}
}
