/*
 * Stand-in for the UPnP library's action listener (the library is not served by any registry):
 * serves an incoming action; true when handled, and then its out-arguments are the reply.
 */
package org.cybergarage.upnp.control;

import org.cybergarage.upnp.Action;

public interface ActionListener {
	boolean actionControlReceived(Action action);
}
