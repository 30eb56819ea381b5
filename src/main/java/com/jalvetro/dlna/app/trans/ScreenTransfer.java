package com.jalvetro.dlna.app.trans;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Access to the phone's framebuffer: a file of raw RGBA pixels, the setting "dlna.framebuffer"
 * (a system property), its size "dlna.framebuffer.size" (default 320x480).
 */
public final class ScreenTransfer {

	private File device;

	private int width;

	private int height;

	/** Makes the framebuffer readable; the file needs nothing. */
	public static void grantFramebufferAccess() {
	}

	public void nativeInit() {
		String[] size = System.getProperty("dlna.framebuffer.size", "320x480").split("x");
		width = Integer.parseInt(size[0]);
		height = Integer.parseInt(size[1]);
	}

	/** 0 when the framebuffer can be read, else -1. */
	public int open() {
		String path = System.getProperty("dlna.framebuffer");
		device = path == null ? null : new File(path);
		return device != null && device.canRead() && device.length() >= (long) width * height * 4 ? 0 : -1;
	}

	/** The current screen. */
	public Bitmap readFrame() throws IOException {
		byte[] pixels = new byte[width * height * 4];
		FileInputStream in = new FileInputStream(device);
		try {
			for (int n = 0; n < pixels.length;) {
				n += in.read(pixels, n, pixels.length - n);
			}
		} finally {
			in.close();
		}
		int[] colors = new int[width * height];
		for (int i = 0; i < colors.length; i++) {
			colors[i] = (pixels[4 * i + 3] & 0xff) << 24 | (pixels[4 * i] & 0xff) << 16 | (pixels[4 * i + 1] & 0xff) << 8
					| (pixels[4 * i + 2] & 0xff);
		}
		return Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
	}

	public void close() {
		device = null;
	}

	public void nativeRelease() {
	}
}
