/*
 * Handles a direct tap on a photo's check box. The box has already toggled by then, so its new
 * state is kept, its drawable updated and selectedFlags set at the row's position.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class TransferPhotoCheckClickListener implements View.OnClickListener {
	final PhotoListAdapter adapter;
	private final TransferPhotoViewHolder holder;
	private final int position;

	TransferPhotoCheckClickListener(PhotoListAdapter photoListAdapter,
			TransferPhotoViewHolder viewHolder, int position) {
		this.adapter = photoListAdapter;
		this.holder = viewHolder;
		this.position = position;
	}

	@Override
	public final void onClick(View v) {
		// isChecked gives the state after the tap; for example, a box that was unchecked reads
		// true here.
		if (this.holder.checkBox.isChecked()) {
			this.holder.checkBox.setButtonDrawable(R.drawable.picture_select_true);
			this.holder.checkBox.setChecked(true);
			this.adapter.activity.selectedFlags.set(position, true);
		} else {
			this.holder.checkBox.setButtonDrawable(R.drawable.picture_select_false);
			this.holder.checkBox.setChecked(false);
			this.adapter.activity.selectedFlags.set(position, false);
		}
	}
}
