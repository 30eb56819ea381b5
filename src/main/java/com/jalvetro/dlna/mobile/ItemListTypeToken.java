package com.jalvetro.dlna.mobile;

import com.a.a.c.a;
import com.jalvetro.dlna.model.ItemContainer;

import java.util.List;

final class ItemListTypeToken extends a<List<ItemContainer>> {

	final ActionRunnable task;

	ItemListTypeToken(ActionRunnable task) {
		this.task = task;
	}
}
