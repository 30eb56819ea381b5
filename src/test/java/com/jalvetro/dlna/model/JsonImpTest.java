/*
 * Checks that JsonImp turns bad input into null and that an ItemContainer keeps its fields through
 * toJson and back.
 */
package com.jalvetro.dlna.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class JsonImpTest {

	@Test
	public void malformedOrEmptyJsonGivesNull() {
		// Truncated, empty and null input all give null rather than throwing.
		assertNull(JsonImp.toObject("{\"items\":[", ItemContainer.class));
		assertNull(JsonImp.toObject("", ItemContainer.class));
		assertNull(JsonImp.toObject(null, ItemContainer.class));
	}

	@Test
	public void itemContainerRoundTripKeepsRootParentEmpty() {
		ContentItem root = new ContentItem();
		root.setPath("/");
		root.setParent(null);
		ContentItem movie = new ContentItem();
		movie.setName("a.mp4");
		movie.setPath("/sdcard/a.mp4");
		movie.setParent("/sdcard");
		movie.setType(4);
		movie.setSize(1024);
		ItemContainer container = new ItemContainer();
		container.setParent(root);
		container.putItem(movie);

		ItemContainer back = JsonImp.toObject(container.toJson(), ItemContainer.class);
		// The root's parent was set to null but comes back as an empty string.
		assertEquals("", back.getParent().getParent());
		assertEquals("/", back.getParent().getPath());
		assertEquals(1, back.getItems().size());
		assertEquals("a.mp4", back.getItems().get(0).getName());
		assertEquals("/sdcard", back.getItems().get(0).getParent());
		assertEquals(4, back.getItems().get(0).getType());
		// Size is compared as a double with delta 0, so 1024 must come back exactly.
		assertEquals(1024.0, back.getItems().get(0).getSize(), 0);
	}
}
