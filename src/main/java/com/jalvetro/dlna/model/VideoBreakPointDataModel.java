/*
 * Unchanging record of where a video stopped on this phone. All five fields are set once in the
 * constructor and only read through getters. startPos and duration are plain ints with no unit
 * fixed here. previewBitmap holds the decoded image, which VideoBreakPointString carries as text
 * instead.
 */
package com.jalvetro.dlna.model;

import android.graphics.Bitmap;

/**
 * A video break point on this phone: where a video stopped, with its preview image.
 */
public class VideoBreakPointDataModel {
	private final String fileName;
	private final String filePath;
	private final int startPos;
	private final int duration;
	private final Bitmap previewBitmap;

	public VideoBreakPointDataModel(String fileName, String filePath, int startPos, int duration, Bitmap previewBitmap) {
		this.fileName = fileName;
		this.filePath = filePath;
		this.startPos = startPos;
		this.duration = duration;
		this.previewBitmap = previewBitmap;
	}

	public String getFileName() { return fileName; }
	public String getFilePath() { return filePath; }
	public int getStartPos() { return startPos; }
	public int getDuration() { return duration; }
	public Bitmap getPreviewBitmap() { return previewBitmap; }
}
