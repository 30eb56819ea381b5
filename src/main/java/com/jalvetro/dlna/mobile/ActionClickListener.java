/*
 * Handles the file manager's toolbar buttons. Back goes up a level only in root mode. Select all
 * marks every row of the current listing. Copy, cut and delete each enter selection mode with
 * pendingOps set to 1, 2 or 3, which PasteClickListener later reads to choose the operation.
 * Entering selection shows the select-all button, hides the status and control bars, clears
 * rootMode and redraws the list so the checkboxes appear.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class ActionClickListener implements View.OnClickListener{
	final ManageActivity activity;
	
	ActionClickListener(ManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		switch(v.getId()){
		case R.id.main_info_layoul_back://返回
			if (this.activity.rootMode) {
				this.activity.navigateUp();
			}
			return;
			
		// Select all checks every row and fills both maps keyed by row position: the path in
		// pathsById, the name in namesById.
		case R.id.remote_control_selected_all://全选
			this.activity.refreshList();
			// This loop and the item loop below assume selectedFlags and items have the same
			// length, as ListLoadRunnable adds one false flag per loaded item.
			for (int i=0;i<this.activity.selectedFlags.size(); i++) {
				this.activity.selectedFlags.set(i, true);
			}
			this.activity.pathsById.clear();
			this.activity.namesById.clear();
			
			for(int j=0; j< this.activity.items.size(); j++) {
				String filePath = this.activity.items.get(j).getPath();
				String fileName = this.activity.items.get(j).getName();
				// The key is the row position, matching getItemId in FileListAdapter and the keys
				// CheckChangeListener writes.
				this.activity.pathsById.put(j, filePath);
				this.activity.namesById.put(j, fileName);
			}
			this.activity.startSelectedTasks();
			return;
			
		case R.id.remote_control_copy://复制
			this.activity.selectAllButton.setVisibility(View.VISIBLE);
			this.activity.pendingOps = 1;
			this.activity.setControlBarVisible(false, true);
			this.activity.setStatusVisible(false);
			this.activity.inSelection = true;
			this.activity.rootMode = false;
			this.activity.refreshList();
			return;
			
		case R.id.remote_control_cut://剪切
			this.activity.selectAllButton.setVisibility(View.VISIBLE);
			this.activity.pendingOps = 2;
			this.activity.setControlBarVisible(false, true);
			this.activity.setStatusVisible(false);
			this.activity.inSelection = true;
			this.activity.rootMode = false;
			this.activity.refreshList();
			return;
			
		case R.id.remote_control_delete://删除
			this.activity.selectAllButton.setVisibility(View.VISIBLE);
			this.activity.pendingOps = 3;
			this.activity.setControlBarVisible(false, true);
			this.activity.setStatusVisible(false);
			this.activity.inSelection = true;
			this.activity.rootMode = false;
			this.activity.refreshList();
			return;
			
		default:
			return;
		}
	}
}
