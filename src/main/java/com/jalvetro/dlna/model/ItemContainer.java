/*
 * Folder listing sent as JSON: parent is the browsed folder, and items grows through putItem. The
 * items list starts empty, so a folder with no entries still yields an empty list.
 */
package com.jalvetro.dlna.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A folder (parent) and the items listed in it.
 */
public class ItemContainer extends JsonImp {
	private ContentItem parent;
	private List<ContentItem> items = new ArrayList<ContentItem>();

	public ContentItem getParent() { return parent; }
	public void setParent(ContentItem parent) { this.parent = parent; }
	public List<ContentItem> getItems() { return items; }
	public void putItem(ContentItem item) { items.add(item); }
}
