/*
 * Write-only holder of a video item's details. Unlike the audio description, it records a
 * resolution where that one records an album. Setters only, so only direct field readers see the
 * values.
 */
package com.jalvetro.dlna.model;

/**
 * Media details of a video item.
 */
public class VideoItemDescription {
	private String creator, type, subType, duration, resolution;
	private long size;

	public void setCreator(String creator) { this.creator = creator; }
	public void setType(String type) { this.type = type; }
	public void setSubType(String subType) { this.subType = subType; }
	public void setSize(long size) { this.size = size; }
	public void setDuration(String duration) { this.duration = duration; }
	public void setResolution(String resolution) { this.resolution = resolution; }
}
