/*
 * Keeps the activity's selection state in step with one row's checkbox. Checking stores the row's
 * path and name under its position in pathsById and namesById, and unchecking removes them. Both
 * branches swap the checkbox drawable and update selectedFlags before startSelectedTasks is
 * called.
 */
package com.jalvetro.dlna.mobile;

import android.widget.CompoundButton;

final class CheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	private final FileViewHolder holder;
	/**
	 * Fixed when FileListAdapter.getView binds the row; every bind attaches a new listener, so a
	 * recycled view never keeps an old position.
	 */
	private final int position;
	final FileListAdapter adapter;

	CheckChangeListener(FileListAdapter adapter, FileViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			this.holder.checkBox.setChecked(true);
			this.holder.checkBox.setButtonDrawable(R.drawable.tv_checked);
			this.adapter.activity.selectedFlags.set(this.position, isChecked);
			String filePath = this.adapter.activity.items.get(this.position).getPath();
			String fileName = this.adapter.activity.items.get(this.position).getName();
			this.adapter.activity.selectedFlags.set(this.position, isChecked);
			this.adapter.activity.pathsById.put(this.position, filePath);
			this.adapter.activity.namesById.put(this.position, fileName);
		} else {
			this.holder.checkBox.setChecked(false);
			this.holder.checkBox.setButtonDrawable(R.drawable.tv_no_checked);
			this.adapter.activity.selectedFlags.set(this.position, isChecked);
			if (this.adapter.activity.pathsById.containsKey(this.position)) {
				this.adapter.activity.pathsById.remove(Integer.valueOf(this.position));
			}

			if (this.adapter.activity.namesById.containsKey(this.position)) {
				this.adapter.activity.namesById.remove(Integer.valueOf(this.position));
			}
		}

		// Runs after either branch, so it sees the maps with this row already added or removed.
		this.adapter.activity.startSelectedTasks();
	}
}
