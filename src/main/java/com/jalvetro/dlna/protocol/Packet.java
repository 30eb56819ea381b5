/*
 * Parses one framed message: two fixed marker bytes, a sequence number at offset 2, a declared
 * payload length at offset 6 and the payload from offset 10. parse returns null for data that
 * lacks the markers or cannot be read.
 */
package com.jalvetro.dlna.protocol;

import com.jalvetro.dlna.network.ByteUtils;

public final class Packet {
	public int sequence;
	public int length;
	public byte[] payload = null;

	public static Packet parse(byte[] data) {
		Packet packet = null;
		if (data != null && data.length > 2 && data[0] == (byte) 0xfe && data[1] == (byte) 0xef) {
			try {
				packet = new Packet();
				packet.sequence = ByteUtils.readIntAt(data, 2);
				packet.length = ByteUtils.readIntAt(data, 6);
				// When the declared length exceeds the bytes after the header, the copy below
				// throws and parse returns null. A shorter declared length ignores the trailing
				// bytes.
				packet.payload = new byte [Math.min(packet.length, data.length - 10)];
				if (packet.payload.length > 0) {
					System.arraycopy(data, 10, packet.payload, 0, packet.length);
				}
			} catch (Exception e) {
				e.printStackTrace();
				packet = null;
			}
		}
		return packet;
	}
}
