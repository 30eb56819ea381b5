/*
 * Stand-in for the UPnP library's logger type (the library is not served by any registry).
 */
package org.cybergarage.e;

public class a {
	/** Prints a message when debugging is on. */
	public void a(String message) {
		b.a(message);
	}
}
