/*
 * Checks the TCP packet frame both ways: what TcpSender writes on the wire, and what Packet.parse
 * accepts back.
 */
package com.jalvetro.dlna.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jalvetro.dlna.app.command.TcpSender;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.junit.Test;

public class PacketFramingTest {

	@Test
	public void sentFrameParsesBackToTheSamePacket() throws Exception {
		Packet packet = new Packet();
		packet.sequence = 1001;
		packet.payload = "0.5".getBytes("UTF-8");
		packet.length = packet.payload.length;
		// Port 0 takes a free loopback port. The backlog of 1 holds the sender's connection until
		// accept runs.
		ServerSocket server = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		TcpSender.write("127.0.0.1", server.getLocalPort(), packet);
		Socket client = server.accept();
		InputStream in = client.getInputStream();
		ByteArrayOutputStream data = new ByteArrayOutputStream();
		// Reads until end of stream, so this only ends once the sender closes its side.
		for (int b = in.read(); b >= 0; b = in.read()) {
			data.write(b);
		}
		server.close();
		// The frame is marker fe ef, a 4-byte big-endian sequence (0x03e9 = 1001), a 4-byte length
		// of 3, then the payload "0.5".
		assertArrayEquals(new byte[] { (byte) 0xfe, (byte) 0xef, 0, 0, 0x03, (byte) 0xe9, 0, 0, 0, 3, '0', '.', '5' },
				data.toByteArray());

		Packet back = Packet.parse(data.toByteArray());
		assertEquals(1001, back.sequence);
		assertEquals(3, back.length);
		assertEquals("0.5", new String(back.payload, "UTF-8"));
	}

	@Test
	public void framesWithoutTheMarkerOrTooShortAreDropped() {
		// The first frame has a wrong marker. The second has only 4 of the 10 header bytes, and
		// the third is null.
		assertNull(Packet.parse(new byte[] { 0x12, 0x34, 0, 0, 0, 7, 0, 0, 0, 0 }));
		assertNull(Packet.parse(new byte[] { (byte) 0xfe, (byte) 0xef, 0, 0 }));
		assertNull(Packet.parse(null));
	}
}
