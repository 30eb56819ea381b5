package com.jalvetro.dlna.model;

import java.io.File;
import java.io.FileFilter;

/**
 * Audio files, by extension.
 */
public class AudioFilter implements FileFilter {
	static final String[] EXTENSIONS = { ".mp3", ".wav", ".aac", ".m4a", ".ogg", ".flac", ".wma", ".amr" };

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
