/*
 * Stand-in for the UPnP library's action listener (the library is not served by any registry):
 * serves an incoming action; true when handled, and then its out-arguments are the reply.
 */
package org.cybergarage.d.a;

import org.cybergarage.d.a_2;

public interface a {
	boolean a(a_2 action);
}
