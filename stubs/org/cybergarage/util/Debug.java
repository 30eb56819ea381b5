/*
 * Stand-in for the UPnP library's debug output (the library is not served by any registry):
 * prints when the system property "dlna.debug" is true.
 */
package org.cybergarage.util;

public final class Debug {
	static boolean on() {
		return Boolean.getBoolean("dlna.debug");
	}

	public static void message(String message) {
		if (on()) {
			System.out.println("upnp: " + message);
		}
	}

	public static void warning(Exception e) {
		if (on()) {
			e.printStackTrace(System.out);
		}
	}
}
