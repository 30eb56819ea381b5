/*
 * Stand-in for the UPnP library's host-interface class (the library is not served by any
 * registry): the address this program binds and announces is the setting "dlna.host" (a system
 * property), default 127.0.0.1.
 */
package org.cybergarage.net;

import android.content.Context;

public final class HostInterface {

	/** Initialises the network layer; the setting is read on each getHostAddress(). */
	public static void init(Context context) {
	}

	/** Refreshes the interfaces; the setting is read on each getHostAddress(). */
	public static void refresh() {
	}

	/** The host address. */
	public static String getHostAddress() {
		return System.getProperty("dlna.host", "127.0.0.1");
	}
}
