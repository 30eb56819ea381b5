/*
 * Feeds the music transfer list. Each row shows a music icon, the item name and a check box whose
 * state is read from and written back to the activity's checked list. The constructor adds one
 * false entry per item, so checked and items line up by index. A fresh MusicCheckChangeListener is
 * attached in every getView, so it carries the row's current position.
 */
package com.jalvetro.dlna.mobile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class TransferMusicListAdapter extends BaseAdapter {

	final TransferMusicActivity activity;
	private LayoutInflater inflater;

	public TransferMusicListAdapter(TransferMusicActivity transferMusicActivity) {
		this.activity = transferMusicActivity;
		this.inflater = LayoutInflater.from(transferMusicActivity);
		for (int i = 0; i < transferMusicActivity.items.size(); i++) {
			this.activity.checked.add(false);
		}
	}

	@Override
	public final int getCount() {
		return this.activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TransferMusicViewHolder holder = null;
		// Rows are inflated once and their holder is kept in the tag, so recycled rows skip the
		// lookups.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.transfer_file_view,
					null);
			holder = new TransferMusicViewHolder(this);

			holder.icon = (ImageView) convertView
					.findViewById(R.id.transfer_play_icon);
			holder.checkBox = (CheckBox) convertView
					.findViewById(R.id.transfer_checkBox);
			holder.name = (TextView) convertView
					.findViewById(R.id.transfer_VideoName);
			convertView.setTag(holder);
		} else {
			holder = (TransferMusicViewHolder) convertView.getTag();
		}
		holder.icon.setImageResource(R.drawable.music);
		holder.checkBox.setButtonDrawable(R.drawable.tv_no_checked);

		// The listener is replaced before the restoring setChecked below. Otherwise a recycled
		// row's old listener could write this row's state at its former position.
		holder.checkBox
				.setOnCheckedChangeListener(new MusicCheckChangeListener(this,holder,position));

		if (this.activity.checked.get(position)) {
			holder.checkBox.setButtonDrawable(R.drawable.tv_checked);
			holder.checkBox.setChecked(true);
		} else {
			holder.checkBox.setButtonDrawable(R.drawable.tv_no_checked);
			holder.checkBox.setChecked(false);
		}
		holder.name.setText(this.activity.items.get(position).getName());
		return convertView;
	}

}
