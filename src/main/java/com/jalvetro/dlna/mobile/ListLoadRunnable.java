/*
 * Fetches a folder listing from the remote device off the main thread and installs it in the
 * activity. It sets initialized true for "/" and false for any other path, then parses the JSON
 * result into an ItemContainer. It swaps in the new items, rebuilds selectedFlags as one false per
 * item, empties existFlags, calls markExisting and signals listHandler to redraw. Nothing changes
 * when there is no remote device or browse returns null.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.RemoteActionController;
import com.jalvetro.dlna.model.ItemContainer;
import com.jalvetro.dlna.model.JsonImp;
import com.jalvetro.dlna.model.action.ActionResult;

import java.util.ArrayList;

final class ListLoadRunnable implements Runnable {
	final ManageActivity activity;
	private String path;

	public ListLoadRunnable(ManageActivity activity, String path){
		this.activity = activity;
		this.path = path;
	}

	@Override
	public final void run() {
		if (this.activity.remoteDevice != null) {
			ActionResult actionResult = RemoteActionController.getInstance().browse(this.activity.remoteDevice, this.path);
			if(actionResult != null) {
				//起始页root
				if ("/".equals(this.path)) {
					if (!this.activity.initialized) {
						this.activity.initialized = true;
					}
				} else {
					if (this.activity.initialized) {
						this.activity.initialized = false;
					}
				}
				
				ItemContainer itemContainer = JsonImp.toObject(actionResult.jsonResult, ItemContainer.class);
				// If the JSON does not parse, initialized is forced true and no message is sent,
				// so the previous list stays on screen.
				if(itemContainer == null) {
					if (!this.activity.initialized) {
						this.activity.initialized = true;
					}
				} else {
					this.activity.parentItem = itemContainer.getParent();
					
					if (this.activity.items != null) {
						this.activity.items.clear();
						this.activity.items = null;
					}
					if (this.activity.selectedFlags != null) {
						this.activity.selectedFlags.clear();
					} else {
						this.activity.selectedFlags = new ArrayList<Boolean>();
					}
					if (this.activity.existFlags != null) {
						this.activity.existFlags.clear();
					} else {
						this.activity.existFlags = new ArrayList<Boolean>();
					}
					
					this.activity.items = itemContainer.getItems();
					if (this.activity.items != null) {
						for (int i = 0; i < this.activity.items.size(); i++) {
							this.activity.selectedFlags.add(false);
						}
					}
					
					this.activity.markExisting();
					this.activity.listHandler.sendEmptyMessage(0);
				}
			}
		}
	}
}
