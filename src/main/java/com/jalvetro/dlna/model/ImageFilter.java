package com.jalvetro.dlna.model;

import java.io.File;
import java.io.FileFilter;

/**
 * Image files, by extension.
 */
public class ImageFilter implements FileFilter {
	static final String[] EXTENSIONS = { ".jpg", ".jpeg", ".png", ".gif", ".bmp", ".webp" };

	public boolean accept(File file) {
		if (!file.isFile()) {
			return false;
		}
		String name = file.getName().toLowerCase();
		for (String ext : EXTENSIONS) {
			if (name.endsWith(ext)) {
				return true;
			}
		}
		return false;
	}
}
