package com.jalvetro.dlna.model;

/**
 * One file or folder of a device: type 1 folder, 2 image, 3 audio, 4 video, 0 other.
 */
public class ContentItem {
	private String name;
	private String path;
	/** Parent path; "" at the root (Gson leaves a null out, so the default stays). */
	private String parent = "";
	private int type;
	private double size;
	private double availableSize;
	private Object desc;

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getPath() { return path; }
	public void setPath(String path) { this.path = path; }
	public String getParent() { return parent; }
	public void setParent(String parent) { this.parent = parent; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
	public double getSize() { return size; }
	public void setSize(double size) { this.size = size; }
	public double getAvailableSize() { return availableSize; }
	public void setAvailableSize(double availableSize) { this.availableSize = availableSize; }
	public void setDesc(Object desc) { this.desc = desc; }
}
