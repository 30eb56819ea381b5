/*
 * Keeps one transfer server and one screen capturer for the app through an eagerly created
 * singleton. Each start call stops any running task before creating and starting a fresh one, and
 * each stop call stops it and drops the reference.
 */
package com.jalvetro.dlna.mobile.media;

import com.jalvetro.dlna.app.trans.FrameListener;
import com.jalvetro.dlna.app.trans.ScreenCapturer;
import com.jalvetro.dlna.app.trans.TransferServer;

public final class TransferManager {

	private static TransferManager instance = new TransferManager();

	private TransferServer transferTask;

	private ScreenCapturer streamTask;

	private String currentIp = "";

	public static TransferManager getInstance() {
		return instance;
	}

	private TransferManager() {
	}

	/**
	 * Stops any earlier server first, and sets the listener on the new one before starting it;
	 * returns 0 in every case.
	 */
	public final int startTransfer(FrameListener listener) {
		// 如果有回传任务，先停止
		if (transferTask != null) {
			transferTask.stopServer();
		}
		// 重新开始回传任务
		transferTask = new TransferServer();
		transferTask.setListener(listener);
		transferTask.startServer();
		transferTask.start();
		return 0;
	}

	/**
	 * Same replace-then-start rule for the capturer, which sends to the device at ip; the ip is
	 * kept in currentIp.
	 */
	public final int startStream(String ip) {
		if (streamTask != null) {
			streamTask.stopCapture();
		}
		currentIp =ip;
		streamTask = new ScreenCapturer(ip);
		streamTask.startCapture();
		streamTask.start();
		return 0;
	}

	public final int stopTransfer() {
		if (transferTask != null) {
			transferTask.stopServer();
		}
		transferTask = null;
		return 0;
	}
	
	public final boolean isStreaming() {
		// Reports false when no capturer exists, otherwise defers to the capturer's own capturing
		// flag.
		return streamTask!= null ? streamTask.isCapturing() : false;
	}
	
	public final int stopStream() {
		if (streamTask != null) {
			streamTask.stopCapture();
		}
		streamTask = null;
		return 0;
	}
	
	
}
