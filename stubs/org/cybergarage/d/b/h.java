/*
 * Stand-in for the UPnP library's device-change listener (the library is not served by any
 * registry): a(f) when a device answers or announces itself, b(f) when it says goodbye.
 */
package org.cybergarage.d.b;

import org.cybergarage.d.f;

public interface h {
	void a(f device);

	void b(f device);
}
