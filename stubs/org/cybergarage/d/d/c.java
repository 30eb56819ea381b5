/*
 * Stand-in for the UPnP library's SSDP switch that the app calls once at start-up (the library
 * is not served by any registry). This replacement has nothing to switch, so it does nothing.
 */
package org.cybergarage.d.d;

public final class c {
	public static void a() {
	}
}
