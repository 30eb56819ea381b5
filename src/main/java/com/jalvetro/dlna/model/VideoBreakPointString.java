/*
 * Text form of a break point for JSON: the same five values as VideoBreakPointDataModel, with the
 * preview image held as the string previewBitmapString. The fields are private with getters only,
 * so apart from the constructor only direct field writers such as Gson fill them.
 */
package com.jalvetro.dlna.model;

/**
 * A video break point as sent in JSON: the preview image is a Base64 string.
 */
public class VideoBreakPointString {
	private String fileName;
	private String filePath;
	private int startPos;
	private int duration;
	private String previewBitmapString;

	public VideoBreakPointString(String fileName, String filePath, int startPos, int duration, String previewBitmapString) {
		this.fileName = fileName;
		this.filePath = filePath;
		this.startPos = startPos;
		this.duration = duration;
		this.previewBitmapString = previewBitmapString;
	}

	public String getFileName() { return fileName; }
	public String getFilePath() { return filePath; }
	public int getStartPos() { return startPos; }
	public int getDuration() { return duration; }
	public String getPreviewBitmapString() { return previewBitmapString; }
}
