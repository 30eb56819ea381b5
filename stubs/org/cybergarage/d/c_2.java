/*
 * Stand-in for the UPnP library's action argument (the library is not served by any registry).
 */
package org.cybergarage.d;

public final class c_2 {
	final String name;
	final boolean out;
	String value;

	c_2(String name, boolean out) {
		this.name = name;
		this.out = out;
	}

	/** The value. */
	public String d() {
		return value;
	}

	/** Sets the value. */
	public void b(String value) {
		this.value = value;
	}
}
