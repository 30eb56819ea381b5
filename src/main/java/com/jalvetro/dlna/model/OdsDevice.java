package com.jalvetro.dlna.model;

import org.cybergarage.upnp.Device;

/**
 * A UPnP device as the app knows it: type "mobile", "tv" or "unknown".
 */
public class OdsDevice {
	public String ipAddress;
	public String deviceName;
	public String uuid;
	public String deviceType;
	public String password;
	public Device device;
}
