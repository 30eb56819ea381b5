/*
 * Loads one folder of the current device on a background thread and rebuilds
 * ControlManageActivity's list state from it. It browses the path through RemoteActionController
 * and parses the JSON into an ItemContainer. It then replaces contentItems, resets checkedStates
 * to one false per item, clears existsFlags, calls markExistingItems and sends what 0 to
 * doneHandler. loaded ends true after a failed browse or parse and after a root load, and false
 * after a successful non-root load.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.RemoteActionController;
import com.jalvetro.dlna.model.ItemContainer;
import com.jalvetro.dlna.model.JsonImp;
import com.jalvetro.dlna.model.action.ActionResult;

import java.util.ArrayList;

final class LoadContainerTask implements Runnable {
	final ControlManageActivity activity;

	public LoadContainerTask(ControlManageActivity activity, String path) {
		this.activity = activity;
		this.path = path;
	}

	public final void run() {
		// With no current device nothing happens, and doneHandler gets no message.
		if (activity.currentDevice != null) {
			RemoteActionController actionController = RemoteActionController.getInstance();
			ActionResult actionResult = actionController.browse(activity.currentDevice, path);
			if (actionResult == null) {
				if (!activity.loaded) {
					activity.loaded = true;
				}
				return;
			}
			// loaded is set from the path before parsing; if parsing then fails, it is forced back
			// to true below.
			if ("/".equals(path)) {
				if (!activity.loaded) {
					activity.loaded = true;
				}
			} else if (activity.loaded) {
				activity.loaded = false;
			}

			ItemContainer itemContainer = JsonImp.toObject(actionResult.jsonResult, ItemContainer.class);
			if (itemContainer == null) {
				if (!activity.loaded) {
					activity.loaded = true;
				}
				return;
			}
			activity.currentFolder = itemContainer.getParent();
			if (activity.contentItems != null) {
				activity.contentItems.clear();
				activity.contentItems = null;
			}
			// Existing lists are reused and new ones are created only when missing, so both lists
			// are non-null from here on.
			if (activity.checkedStates != null) {
				activity.checkedStates.clear();
			} else {
				activity.checkedStates = new ArrayList();
			}

			if (activity.existsFlags != null) {
				activity.existsFlags.clear();
			} else {
				activity.existsFlags = new ArrayList();
			}

			activity.contentItems = itemContainer.getItems();
			if (activity.contentItems != null) {
				// One false per item keeps checkedStates index-aligned with contentItems; a null
				// item list leaves it empty.
				for (int i = 0; i < activity.contentItems.size(); i++) {
					activity.checkedStates.add(Boolean.valueOf(false));
				}
			}
			activity.markExistingItems();
			activity.doneHandler.sendEmptyMessage(0);
			return;
		}
	}

	private String path;
}
