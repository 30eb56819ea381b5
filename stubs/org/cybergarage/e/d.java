/*
 * Stand-in for the UPnP library's logger factory (the library is not served by any registry).
 */
package org.cybergarage.e;

public final class d {
	private static final a LOGGER = new a();

	public static a a() {
		return LOGGER;
	}
}
