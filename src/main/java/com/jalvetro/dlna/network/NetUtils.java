/*
 * Static network helpers: a subnet broadcast address built from Wi-Fi DHCP data, the host part of
 * a URL, and a check for an su binary in common system folders.
 */
package com.jalvetro.dlna.network;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import java.io.File;
import java.net.InetAddress;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;

import org.cybergarage.util.Logger;
import org.cybergarage.util.LoggerFactory;

public final class NetUtils {
	private final static Logger logger = LoggerFactory.getLogger();
	private static int cachedValue = -1;
	
	public static String getBroadcastAddress(
			Context context
			) {
		WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
		DhcpInfo dhcp = wifi.getDhcpInfo();
		if (dhcp == null) {
			System.out.println("Could not get broadcast address");
			return null;
		}
		int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
		byte[] quads = new byte[4];
		// In DhcpInfo the low byte holds the first octet, so the bytes are read from the lowest up
		// into quads[0..3].
		for (int k = 0; k < 4; k++) {
			quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
		}
		try {
			return InetAddress.getByAddress(quads).getHostAddress();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}
		return null;
	}
	
	public static String getHostFromUrl(
			String url
			) {
		// Stays null when the URL is malformed; the exception is only printed.
		String retVal = null;
		try {
			URL newURL = new URL(url);
			retVal = newURL.getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		return retVal;
	}
	
	public static boolean isDeviceRooted() {
		boolean result = false;

		String[] paths = { "/system/bin/", "/system/xbin/", "/system/sbin/",
				"/sbin/", "/vendor/bin/" };

		// Returns true at the first of the five folders that holds a file named "su".
		try {
			for (int i = 0; i < paths.length; i++) {
				File f = new File(paths[i] + "su");
				if (f.exists()) {
					result = true;
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}
	
	//--初始化log
	public final static void initLogging(
			String logDirectory
			) {
	org.cybergarage.d.d.c.a();
		
	}
}
