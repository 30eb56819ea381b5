/*
 * Accepts directories that are not hidden, so folders such as .hidden drop out.
 */
package com.jalvetro.dlna.model;

import java.io.File;
import java.io.FileFilter;

/**
 * Visible folders.
 */
public class FolderFilter implements FileFilter {
	public boolean accept(File file) {
		return file.isDirectory() && !file.isHidden();
	}
}
