/*
 * Stand-in for the UPnP library's host-interface class (the library is not served by any
 * registry): the address this program binds and announces is the setting "dlna.host" (a system
 * property), default 127.0.0.1.
 */
package org.cybergarage.b;

import android.content.Context;

public final class a {

	/** Initialises the network layer; the setting is read on each c(). */
	public static void a(Context context) {
	}

	/** Refreshes the interfaces; the setting is read on each c(). */
	public static void b() {
	}

	/** The host address. */
	public static String c() {
		return System.getProperty("dlna.host", "127.0.0.1");
	}
}
