/*
 * Stand-in for the UPnP library's argument list (the library is not served by any registry).
 */
package org.cybergarage.d;

import java.util.ArrayList;

public final class d_2 extends ArrayList<c_2> {
	private static final long serialVersionUID = 1L;

	/** The argument of that name, or null. */
	public c_2 a(String name) {
		for (c_2 arg : this) {
			if (arg.name.equals(name)) {
				return arg;
			}
		}
		return null;
	}
}
