package com.jalvetro.dlna.app.trans;

/**
 * One frame of a projected screen: an encoded image.
 */
public final class ScreenFrame {
	public final byte[] data;

	public ScreenFrame(byte[] data) {
		this.data = data;
	}
}
