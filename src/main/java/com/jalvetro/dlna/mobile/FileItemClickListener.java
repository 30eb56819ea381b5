/*
 * Handles a tap on a browse row. While no task is pending, it shows progress and records the
 * tapped item. For a folder it starts a LoadContainerTask thread on the folder's path; any other
 * type only gets a long toast.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class FileItemClickListener implements AdapterView.OnItemClickListener {
	final ControlManageActivity activity;

	FileItemClickListener(ControlManageActivity remoteControlActivity) {
		this.activity = remoteControlActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Taps are ignored while pendingTasks is nonzero, so a second load can't start on top of
		// one still running.
		if (this.activity.pendingTasks == 0) {
			this.activity.setProgressVisible(true);
			if (this.activity.loaded) {
				this.activity.currentItem = this.activity.contentItems
						.get(position);
				this.activity.updateSpaceInfo();
			}
			// type 1 is a folder that can be browsed
			if (this.activity.contentItems.get(position).getType() == 1) {
				String absolutePath = this.activity.contentItems.get(position).getPath();
				this.activity.currentPath = absolutePath;
				String name = this.activity.contentItems.get(position).getName();
				this.activity.titleText.setText(name);
				new Thread(new LoadContainerTask(this.activity, absolutePath)).start();
			}
			else {
				Toast.makeText(this.activity, "暂时无法打开文件",
						Toast.LENGTH_LONG).show();
			}
		}
	}

}
