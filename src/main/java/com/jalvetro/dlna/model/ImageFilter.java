package com.jalvetro.dlna.model;

/**
 * Image files, by extension.
 */
public class ImageFilter extends ExtensionFilter {
	public ImageFilter() {
		super(".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp");
	}
}
