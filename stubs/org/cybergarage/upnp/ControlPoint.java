/*
 * Stand-in for the UPnP library's control point (the library is not served by any registry):
 * searches with SSDP, hears announcements, fetches each device's description and reports found
 * and lost devices to its listeners.
 */
package org.cybergarage.upnp;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.cybergarage.upnp.device.DeviceChangeListener;
import org.cybergarage.util.Debug;

public final class ControlPoint implements Ssdp.Receiver {
	private final List<DeviceChangeListener> listeners = new ArrayList<DeviceChangeListener>();
	private final Map<String, Device> devices = new HashMap<String, Device>();
	private MulticastSocket group;
	private MulticastSocket search;

	public void addDeviceChangeListener(DeviceChangeListener listener) {
		listeners.add(listener);
	}

	public synchronized void start() throws IOException {
		if (group != null) {
			return;
		}
		group = Ssdp.group();
		search = Ssdp.unicast();
		Ssdp.listen(group, this);
		Ssdp.listen(search, this);
	}

	/** Sends an M-SEARCH for root devices. */
	public synchronized void search() {
		try {
			if (search != null) {
				Ssdp.sendGroup(search, "M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\n"
						+ "MX: 1\r\nST: upnp:rootdevice\r\n\r\n");
			}
		} catch (IOException e) {
			Debug.warning(e);
		}
	}

	public synchronized void stop() {
		if (group != null) {
			group.close();
			search.close();
			group = null;
		}
		devices.clear();
	}

	/** A search reply or an alive brings the device (again, with its current name); a byebye drops it. */
	public void receive(String startLine, Map<String, String> headers, InetSocketAddress from) {
		String usn = headers.get("USN");
		if (usn == null || startLine.startsWith("M-SEARCH")) {
			return;
		}
		String udn = usn.split("::")[0];
		if ("ssdp:byebye".equals(headers.get("NTS"))) {
			Device lost;
			synchronized (this) {
				lost = devices.remove(udn);
			}
			if (lost != null) {
				for (DeviceChangeListener listener : listeners) {
					listener.deviceRemoved(lost);
				}
			}
			return;
		}
		String location = headers.get("LOCATION");
		if (location == null) {
			return;
		}
		try {
			Device dev = Device.fetch(location);
			synchronized (this) {
				devices.put(udn, dev);
			}
			for (DeviceChangeListener listener : listeners) {
				listener.deviceAdded(dev);
			}
		} catch (Exception e) {
			Debug.warning(e);
		}
	}
}
