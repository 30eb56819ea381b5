/*
 * Confirms the operation chosen in ActionClickListener. It leaves selection mode and collects the
 * selected names. For pendingOps 3 it starts a DeleteRunnable thread. For 1 or 2 it fills the
 * clipboard with the source path, mode, paths, names, device and total size, then opens
 * PasteShowActivity. Selection and the shared total size are reset afterwards in every case.
 */
package com.jalvetro.dlna.mobile;

import android.content.Intent;
import android.view.View;

final class PasteClickListener implements View.OnClickListener {
	final ManageActivity activity;
	
	PasteClickListener(ManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		this.activity.setStatusVisible(true);
		this.activity.selectAllButton.setVisibility(View.INVISIBLE);
		this.activity.inSelection = false;
		this.activity.rootMode = true;
		
		// Names are collected first because the delete and the controller both read
		// activity.selectedPaths.
		this.activity.collectNames();
		this.activity.refreshList();
		
		// For delete, pendingOps stays 3 here, since DeleteRunnable acts only while it is 3;
		// DeleteResultHandler clears it later.
		if (this.activity.pendingOps == 3) {
			new Thread(new DeleteRunnable(this.activity)).start();
		} else if (this.activity.pendingOps == 1) {
			this.activity.setControlBarVisible(true, false);
			this.activity.clipboard.setSourcePath(this.activity.currentPath);
			// The clipboard mode takes the same number as pendingOps: 1 for copy and 2 for cut.
			this.activity.clipboard.setMode(1);
			this.activity.clipboard.setPastePaths(this.activity.selectedPaths);
			this.activity.clipboard.setNames(this.activity.selectedNames);
			this.activity.clipboard.setDevice(this.activity.remoteDevice);
			this.activity.clipboard.setTotalSize(ManageActivity.totalSelectedSize);
			Intent intent = new Intent();
			intent.setClass(this.activity, PasteShowActivity.class);
			this.activity.startActivity(intent);
		} else if (this.activity.pendingOps == 2) {
			this.activity.setControlBarVisible(true, false);
			this.activity.clipboard.setSourcePath(this.activity.currentPath);
			this.activity.clipboard.setMode(2);
			this.activity.clipboard.setPastePaths(this.activity.selectedPaths);
			this.activity.clipboard.setNames(this.activity.selectedNames);
			this.activity.clipboard.setDevice(this.activity.remoteDevice);
			this.activity.clipboard.setTotalSize(ManageActivity.totalSelectedSize);
			Intent intent = new Intent();
			intent.setClass(this.activity, PasteShowActivity.class);
			this.activity.startActivity(intent);
		}
		
		this.activity.resetSelection();
		ManageActivity.totalSelectedSize = 0;
	}
}
