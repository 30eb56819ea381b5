/*
 * Process-wide static map from a media category key to the container of items loaded for it.
 * MediaLoader fills keys 1, 2 and 3, and get returns null for a key not yet loaded.
 */
package com.jalvetro.dlna.media;

import com.jalvetro.dlna.model.ItemContainer;

import java.util.HashMap;

public final class ItemCache {
	// the map <media type key, container>
	private static HashMap<String, ItemContainer> cache = new HashMap<String, ItemContainer>();
	
	public static ItemContainer get(String mediaId) {
		if (cache.containsKey(mediaId)) {
			return cache.get(mediaId);
		}
		return null;
	}
	
	public static void put(String mediaId, ItemContainer container) {
		cache.put(mediaId, container);
	}
	
	public static boolean contains(String mediaId) {
		return cache.containsKey(mediaId);
	}
}
