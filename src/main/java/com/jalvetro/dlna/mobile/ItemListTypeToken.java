/*
 * Subclassing TypeToken keeps the List<ItemContainer> type at runtime, so ActionRunnable can have
 * Gson parse browse results into that list.
 */
package com.jalvetro.dlna.mobile;

import com.google.gson.reflect.TypeToken;
import com.jalvetro.dlna.model.ItemContainer;

import java.util.List;

final class ItemListTypeToken extends TypeToken<List<ItemContainer>> {

	final ActionRunnable task;

	ItemListTypeToken(ActionRunnable task) {
		this.task = task;
	}
}
