/*
 * Checks which discovered UPnP devices the proxy hands to DeviceManager. Devices are built from
 * small description XMLs, and two phones are actually served at different host addresses. Only the
 * tfmsi TV and the phone at the local address may appear, and removing the TV leaves only the
 * phone.
 */
package com.jalvetro.dlna.mobile.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvetro.dlna.app.proxy.DlnaProxy;
import com.jalvetro.dlna.model.OdsDevice;

import java.io.ByteArrayInputStream;

import org.cybergarage.upnp.Device;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceRulesTest {

	/**
	 * The XML has no UDN, so the Device constructor gives each call a fresh random one.
	 */
	static Device device(String type, String name) throws Exception {
		return new Device(new ByteArrayInputStream(("<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><device><deviceType>" + type
				+ "</deviceType><friendlyName>" + name + "</friendlyName></device></root>").getBytes("UTF-8")));
	}

	/** A device served at host, so that its location names that address. */
	static Device served(String type, String name, String host) throws Exception {
		Device dev = device(type, name);
		// The stub HostInterface reads dlna.host when start() runs, and start() uses it both to
		// bind and to build the location. The finally block clears it, so later starts fall back
		// to 127.0.0.1.
		System.setProperty("dlna.host", host);
		try {
			dev.start();
		} finally {
			System.clearProperty("dlna.host");
		}
		return dev;
	}

	/**
	 * Space-separated name=type pairs, also used as assertion messages.
	 */
	static String names() {
		StringBuilder s = new StringBuilder();
		for (OdsDevice d : DeviceManager.getInstance().getDeviceList()) {
			s.append(d.deviceName).append('=').append(d.deviceType).append(' ');
		}
		return s.toString().trim();
	}

	@Test
	public void onlyTfmsiTvsAndPhonesOfThisAddressAreListed() throws Exception {
		DlnaProxy proxy = DlnaProxy.getInstance(RuntimeEnvironment.getApplication());
		Device tv = device("urn:schemas-upnp-org:device:tfmsi:tv:1", "tv");
		proxy.addTfmsiDevice(tv);
		proxy.addTfmsiDevice(device("urn:schemas-upnp-org:device:MediaRenderer:1", "renderer"));
		proxy.addTfmsiDevice(device("urn:schemas-upnp-org:device:tfmsi:box:1", "box"));
		proxy.addTfmsiDevice(proxy.getRootDevice());
		Device near = served("urn:schemas-upnp-org:device:tfmsi:mobile:1", "near", "127.0.0.1");
		Device far = served("urn:schemas-upnp-org:device:tfmsi:mobile:1", "far", "127.0.0.3");
		try {
			proxy.addTfmsiDevice(near);
			proxy.addTfmsiDevice(far);
			assertTrue(names(), names().contains("tv=tv"));
			assertTrue(names(), names().contains("near=mobile"));
			assertEquals(names(), 2, DeviceManager.getInstance().getDeviceList().size());

			proxy.removeDevice(tv);
			assertEquals("near=mobile", names());
		} finally {
			// Stopping in finally closes each device's HTTP server and SSDP sockets even when an
			// assertion fails.
			near.stop();
			far.stop();
		}
	}
}
