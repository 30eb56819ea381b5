package com.jalvetro.dlna.model;

import java.io.File;
import java.io.FileFilter;

/**
 * Video files, by extension.
 */
public class VideoFilter implements FileFilter {
	static final String[] EXTENSIONS = { ".mp4", ".3gp", ".avi", ".mkv", ".mov", ".wmv", ".flv", ".rmvb", ".ts" };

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
