/*
 * Keeps one video row's check drawable and the activity's selectedFlags in step, writing each
 * change at the position captured when getView built the listener.
 */
package com.jalvetro.dlna.mobile;

import android.widget.CompoundButton;

final class VideoCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
	final VideoListAdapter adapter;
	private final VideoViewHolder holder;
	private final int position;

	VideoCheckChangeListener(VideoListAdapter videoListAdapter,
			VideoViewHolder holder, int position) {
		this.adapter = videoListAdapter;
		this.holder = holder;
		this.position = position;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		// This also fires when getView restores the saved state, which just rewrites the same
		// value.
		if (isChecked) {
			this.holder.checkBox.setButtonDrawable(R.drawable.tv_checked);
			this.adapter.activity.selectedFlags.set(position, true);
		} else {
			this.holder.checkBox.setButtonDrawable(R.drawable.tv_no_checked);
			this.adapter.activity.selectedFlags.set(position, false);
		}
	}

}
