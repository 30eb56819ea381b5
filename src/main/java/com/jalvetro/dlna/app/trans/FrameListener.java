package com.jalvetro.dlna.app.trans;

/**
 * Gets each frame that a TransferServer receives.
 */
public interface FrameListener {
	void onFrame(ScreenFrame frame);
}
