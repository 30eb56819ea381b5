/*
 * Checks TransferServer's framing on port 8023: each 4-byte big-endian length followed by that
 * many bytes arrives as exactly one ScreenFrame, whatever its size. The test sends 3 bytes, then
 * 70000 bytes whose last byte is 9, so a short read fails the compare. It ends with a zero length,
 * which must still yield an empty frame.
 */
package com.jalvetro.dlna.app.trans;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.DataOutputStream;
import java.net.Socket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class FrameFramingTest {

	@Test
	public void eachLengthPrefixedImageIsOneFrame() throws Exception {
		final List<byte[]> frames = new ArrayList<byte[]>();
		TransferServer server = new TransferServer();
		server.setListener(new FrameListener() {
			public void onFrame(ScreenFrame frame) {
				synchronized (frames) {
					frames.add(frame.data);
					frames.notifyAll();
				}
			}
		});
		server.startServer();
		server.start();
		Socket socket = new Socket("127.0.0.1", 8023);
		DataOutputStream out = new DataOutputStream(socket.getOutputStream());
		byte[] first = { 1, 2, 3 };
		byte[] second = new byte[70000];
		second[69999] = 9;
		out.writeInt(first.length);
		out.write(first);
		out.writeInt(second.length);
		out.write(second);
		out.writeInt(0);
		out.flush();
		synchronized (frames) {
			long end = System.currentTimeMillis() + 5000;
			// Waits at most 5 seconds for the three frames. wait releases the lock, so the
			// server's listener can add to the list between checks.
			while (frames.size() < 3 && System.currentTimeMillis() < end) {
				frames.wait(100);
			}
		}
		socket.close();
		server.stopServer();
		assertEquals(3, frames.size());
		assertArrayEquals(first, frames.get(0));
		assertArrayEquals(second, frames.get(1));
		assertEquals(0, frames.get(2).length);
	}
}
