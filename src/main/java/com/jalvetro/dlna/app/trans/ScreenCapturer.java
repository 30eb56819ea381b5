/*
 * Streams the screen to the TransferServer on the device at ip. run() opens the framebuffer
 * through ScreenTransfer, connects to port 8023 and, while capturing is set, sends each frame as a
 * JPEG at quality 70, about every 200 ms. startCapture() must be called before start(); otherwise
 * the loop exits at once.
 */
package com.jalvetro.dlna.app.trans;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.net.Socket;

/**
 * Reads the screen through ScreenTransfer and sends each frame, as a JPEG, to the TransferServer
 * of the device at ip.
 */
public final class ScreenCapturer extends Thread {

	private final String ip;

	private volatile boolean capturing;

	public ScreenCapturer(String ip) {
		this.ip = ip;
	}

	public void startCapture() {
		capturing = true;
	}

	public void stopCapture() {
		capturing = false;
	}

	public boolean isCapturing() {
		return capturing;
	}

	@Override
	public void run() {
		ScreenTransfer screen = new ScreenTransfer();
		screen.nativeInit();
		try {
			if (screen.open() != 0) {
				return;
			}
			Socket socket = new Socket(ip, TransferServer.PORT);
			DataOutputStream out = new DataOutputStream(socket.getOutputStream());
			while (capturing) {
				Bitmap frame = screen.readFrame();
				ByteArrayOutputStream image = new ByteArrayOutputStream();
				frame.compress(Bitmap.CompressFormat.JPEG, 70, image);
				frame.recycle();
				// The writeInt length prefix is big-endian, which is the order TransferServer's
				// readInt expects before it reads exactly that many image bytes.
				out.writeInt(image.size());
				image.writeTo(out);
				out.flush();
				Thread.sleep(200);
			}
			socket.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			capturing = false;
			screen.close();
			screen.nativeRelease();
		}
	}
}
