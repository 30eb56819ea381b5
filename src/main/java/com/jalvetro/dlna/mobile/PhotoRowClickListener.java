package com.jalvetro.dlna.mobile;

import android.view.View;

/**
 * On a row tap the box hasn't toggled, unlike in the checkbox listener, so its current state is
 * inverted here.
 */
final class PhotoRowClickListener implements View.OnClickListener {
	final PhotoListAdapter adapter;
	private final TransferPhotoViewHolder holder;
	private final int position;

	PhotoRowClickListener(PhotoListAdapter photoListAdapter,
			TransferPhotoViewHolder viewHolder, int position) {
		this.adapter = photoListAdapter;
		this.holder = viewHolder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// Each branch updates the drawable, the box and selectedFlags together so the three stay
		// in sync.
		if (this.holder.checkBox.isChecked()) {
			this.holder.checkBox.setButtonDrawable(R.drawable.picture_select_false);
			this.holder.checkBox.setChecked(false);
			this.adapter.activity.selectedFlags.set(position, false);
		} else {
			this.holder.checkBox
					.setButtonDrawable(R.drawable.picture_select_true);
			this.holder.checkBox.setChecked(true);
			this.adapter.activity.selectedFlags.set(position, true);
		}
	}
}
