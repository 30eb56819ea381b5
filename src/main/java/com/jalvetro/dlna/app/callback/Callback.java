package com.jalvetro.dlna.app.callback;

/**
 * Told after the device list changed.
 */
public interface Callback {
	void onDone();
}
