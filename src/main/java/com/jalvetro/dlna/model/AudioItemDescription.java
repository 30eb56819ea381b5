/*
 * Write-only holder of an audio item's details, including a long byte size. Each field has a
 * setter and no getter, so the values are read only where fields are read directly, as Gson does.
 */
package com.jalvetro.dlna.model;

/**
 * Media details of an audio item.
 */
public class AudioItemDescription {
	private String creator, type, subType, album, duration;
	private long size;

	public void setCreator(String creator) { this.creator = creator; }
	public void setType(String type) { this.type = type; }
	public void setSubType(String subType) { this.subType = subType; }
	public void setSize(long size) { this.size = size; }
	public void setAlbum(String album) { this.album = album; }
	public void setDuration(String duration) { this.duration = duration; }
}
