/*
 * Leaves selection mode and drops every trace of a pending operation. It resets the selection,
 * zeroes the shared total size, and clears the caches and the clipboard. It sets pendingOps back
 * to 0, restores root mode and the bars, and unchecks each row before redrawing.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class CancelClickListener implements View.OnClickListener {
	ManageActivity activity;
	
	CancelClickListener(ManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.resetSelection();
		ManageActivity.totalSelectedSize = 0;
		this.activity.selectAllButton.setVisibility(View.INVISIBLE);
		this.activity.inSelection = false;
		this.activity.rootMode = true;
		this.activity.setStatusVisible(true);
		this.activity.setControlBarVisible(true, false);
		this.activity.clearCaches();
		this.activity.clipboard.clear();
		this.activity.pendingOps = 0;
		
		if (this.activity.selectedFlags != null) {
			for(int i=0; i < this.activity.selectedFlags.size(); i++) {
				this.activity.selectedFlags.set(i, false);
			}
			this.activity.refreshList();
		}
	}
}
