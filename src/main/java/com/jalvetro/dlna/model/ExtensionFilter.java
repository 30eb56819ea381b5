package com.jalvetro.dlna.model;

import java.io.File;
import java.io.FileFilter;

/**
 * Files whose name ends in one of the extensions, whatever the case.
 */
abstract class ExtensionFilter implements FileFilter {
	private final String[] extensions;

	ExtensionFilter(String... extensions) {
		this.extensions = extensions;
	}

	public boolean accept(File file) {
		if (!file.isFile()) {
			return false;
		}
		String name = file.getName().toLowerCase();
		for (String ext : extensions) {
			if (name.endsWith(ext)) {
				return true;
			}
		}
		return false;
	}
}
