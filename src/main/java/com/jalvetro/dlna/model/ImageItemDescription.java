/*
 * Write-only holder of an image item's type, subtype and byte size: setters, no getters.
 */
package com.jalvetro.dlna.model;

/**
 * Media details of an image item.
 */
public class ImageItemDescription {
	private String type, subType;
	private long size;

	public void setType(String type) { this.type = type; }
	public void setSubType(String subType) { this.subType = subType; }
	public void setSize(long size) { this.size = size; }
}
