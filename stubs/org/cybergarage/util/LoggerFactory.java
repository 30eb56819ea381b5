/*
 * Stand-in for the UPnP library's logger factory (the library is not served by any registry).
 */
package org.cybergarage.util;

public final class LoggerFactory {
	private static final Logger LOGGER = new Logger();

	public static Logger getLogger() {
		return LOGGER;
	}
}
