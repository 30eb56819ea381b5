/*
 * Opens a tapped folder by setting the title to its name and loading its listing on a new thread.
 * Taps on any other type only show a toast. Taps are ignored while pendingOps is non-zero, that is
 * while a copy, cut or delete selection is open.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class ItemClickListener implements AdapterView.OnItemClickListener {
	ManageActivity activity;
	
	ItemClickListener(ManageActivity activity){
		this.activity = activity;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (this.activity.pendingOps == 0) {
			this.activity.setProgressVisible(true);
			// At the root listing, the tapped item becomes spaceItem and the space text is
			// refreshed before the type is checked.
			if (this.activity.initialized) {
				this.activity.spaceItem = this.activity.items.get(position);
				this.activity.updateSpaceText();
			}
			
			if (this.activity.items.get(position).getType() == 1) {
				String loadPath = this.activity.items.get(position).getPath();
				String itemName = this.activity.items.get(position).getName();
				this.activity.titleText.setText(itemName);
				new Thread(new ListLoadRunnable(this.activity, loadPath)).start();
				return;
			}
			Toast.makeText(this.activity, "暂时无法打开文件", Toast.LENGTH_LONG).show();
		}
	}
}
