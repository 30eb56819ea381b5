/*
 * Stand-in for the UPnP library's action argument (the library is not served by any registry).
 */
package org.cybergarage.upnp;

public final class Argument {
	final String name;
	final boolean out;
	String value;

	Argument(String name, boolean out) {
		this.name = name;
		this.out = out;
	}

	/** The value. */
	public String getValue() {
		return value;
	}

	/** Sets the value. */
	public void setValue(String value) {
		this.value = value;
	}
}
