/*
 * Accepts video files by extension, case-insensitively, including .ts and .rmvb, through
 * ExtensionFilter.
 */
package com.jalvetro.dlna.model;

/**
 * Video files, by extension.
 */
public class VideoFilter extends ExtensionFilter {
	public VideoFilter() {
		super(".mp4", ".3gp", ".avi", ".mkv", ".mov", ".wmv", ".flv", ".rmvb", ".ts");
	}
}
