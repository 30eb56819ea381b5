/*
 * Stand-in for the UPnP library's device-change listener (the library is not served by any
 * registry): deviceAdded when a device answers or announces itself, deviceRemoved when it says
 * goodbye.
 */
package org.cybergarage.upnp.device;

import org.cybergarage.upnp.Device;

public interface DeviceChangeListener {
	void deviceAdded(Device device);

	void deviceRemoved(Device device);
}
