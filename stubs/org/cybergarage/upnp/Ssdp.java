/*
 * Part of the stand-in for the UPnP library (not served by any registry): SSDP datagrams on
 * 239.255.255.250:1900, through the network interface of the host address (loopback here).
 */
package org.cybergarage.upnp;

import java.io.IOException;
import java.math.BigInteger;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.InterfaceAddress;
import java.net.MulticastSocket;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.cybergarage.net.HostInterface;
import org.cybergarage.util.Debug;

final class Ssdp {
	static final String GROUP = "239.255.255.250";
	static final int PORT = 1900;

	interface Receiver {
		void receive(String startLine, Map<String, String> headers, InetSocketAddress from);
	}

	/** The interface whose network holds the host address (lo for 127.0.0.x). */
	static NetworkInterface hostInterface() throws IOException {
		byte[] host = InetAddress.getByName(HostInterface.getHostAddress()).getAddress();
		for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
			for (InterfaceAddress address : ni.getInterfaceAddresses()) {
				byte[] net = address.getAddress().getAddress();
				int prefix = address.getNetworkPrefixLength();
				if (net.length == host.length && new BigInteger(1, net).shiftRight(net.length * 8 - prefix)
						.equals(new BigInteger(1, host).shiftRight(host.length * 8 - prefix))) {
					return ni;
				}
			}
		}
		throw new IOException("no interface for " + HostInterface.getHostAddress());
	}

	/** A socket that hears the group on the host's interface. */
	static MulticastSocket group() throws IOException {
		MulticastSocket socket = new MulticastSocket(null);
		socket.setReuseAddress(true);
		socket.bind(new InetSocketAddress(InetAddress.getByName(GROUP), PORT));
		socket.joinGroup(new InetSocketAddress(InetAddress.getByName(GROUP), PORT), hostInterface());
		return socket;
	}

	/** A socket on the host address that sends to the group and hears unicast replies. */
	static MulticastSocket unicast() throws IOException {
		MulticastSocket socket = new MulticastSocket(new InetSocketAddress(InetAddress.getByName(HostInterface.getHostAddress()), 0));
		socket.setNetworkInterface(hostInterface());
		return socket;
	}

	static void send(MulticastSocket socket, String message, InetSocketAddress to) throws IOException {
		byte[] data = message.getBytes("UTF-8");
		socket.send(new DatagramPacket(data, data.length, to));
	}

	static void sendGroup(MulticastSocket socket, String message) throws IOException {
		send(socket, message, new InetSocketAddress(InetAddress.getByName(GROUP), PORT));
	}

	/** Reads datagrams on a daemon thread until the socket closes. */
	static void listen(final MulticastSocket socket, final Receiver receiver) {
		Thread thread = new Thread("ssdp") {
			@Override
			public void run() {
				byte[] buffer = new byte[2048];
				while (!socket.isClosed()) {
					try {
						DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
						socket.receive(packet);
						String[] lines = new String(packet.getData(), 0, packet.getLength(), "UTF-8").split("\r\n");
						Map<String, String> headers = new HashMap<String, String>();
						for (int i = 1; i < lines.length; i++) {
							int colon = lines[i].indexOf(':');
							if (colon > 0) {
								headers.put(lines[i].substring(0, colon).trim().toUpperCase(), lines[i].substring(colon + 1).trim());
							}
						}
						receiver.receive(lines[0], headers, (InetSocketAddress) packet.getSocketAddress());
					} catch (Exception e) {
						Debug.warning(e);
					}
				}
			}
		};
		thread.setDaemon(true);
		thread.start();
	}
}
