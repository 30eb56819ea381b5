/*
 * Stand-in for the UPnP library's argument list (the library is not served by any registry).
 */
package org.cybergarage.upnp;

import java.util.ArrayList;

public final class ArgumentList extends ArrayList<Argument> {
	private static final long serialVersionUID = 1L;

	/** The argument of that name, or null. */
	public Argument getArgument(String name) {
		for (Argument arg : this) {
			if (arg.name.equals(name)) {
				return arg;
			}
		}
		return null;
	}
}
