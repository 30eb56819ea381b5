package com.jalvetro.dlna.mobile;

import android.widget.CompoundButton;

/**
 * Keeps one music row's check drawable and the activity's checked list in step, writing each
 * change at the position captured when the row was built.
 */
final class MusicCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final TransferMusicListAdapter adapter;
	private final TransferMusicViewHolder holder;
	private final int position;

	MusicCheckChangeListener(TransferMusicListAdapter adapter,
			TransferMusicViewHolder holder, int position) {
		this.adapter = adapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// getView attaches this listener before its restoring setChecked, so that call also lands
		// here and rewrites the same value.
		if (isChecked) {
			this.holder.checkBox.setButtonDrawable(R.drawable.tv_checked);
			this.adapter.activity.checked.set(this.position, true);
		} else {
			this.holder.checkBox.setButtonDrawable(R.drawable.tv_no_checked);
			this.adapter.activity.checked.set(this.position, false);
		}
	}

}
