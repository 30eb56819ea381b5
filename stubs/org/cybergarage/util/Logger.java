/*
 * Stand-in for the UPnP library's logger type (the library is not served by any registry): the
 * app only holds one.
 */
package org.cybergarage.util;

public class Logger {
}
