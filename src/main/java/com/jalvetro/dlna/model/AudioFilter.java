/*
 * Accepts audio files by extension, matched case-insensitively through ExtensionFilter.
 */
package com.jalvetro.dlna.model;

/**
 * Audio files, by extension.
 */
public class AudioFilter extends ExtensionFilter {
	public AudioFilter() {
		super(".mp3", ".wav", ".aac", ".m4a", ".ogg", ".flac", ".wma", ".amr");
	}
}
