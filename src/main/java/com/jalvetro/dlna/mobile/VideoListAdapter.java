/*
 * Feeds the video transfer list. Rows show a video icon, the item name and a check box tied to the
 * activity's selectedFlags. The constructor adds one false flag per item, so flags and items share
 * indexes and getView can read the flag at each position.
 */
package com.jalvetro.dlna.mobile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class VideoListAdapter extends BaseAdapter {

	final TransferVideoActivity activity;
	private LayoutInflater inflater;

	public VideoListAdapter(TransferVideoActivity activity) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);

		for (int i = 0; i < activity.items.size(); i++) {
			activity.selectedFlags.add(false);
		}
	}

	@Override
	public final int getCount() {
		return this.activity.items.size();
	}

	@Override
	public final Object getItem(int position) {
		
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		VideoViewHolder viewHolder = null;
		// Inflated rows keep their holder in the tag, so recycled rows skip the view lookups.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.transfer_file_view, null);
			viewHolder = new VideoViewHolder(this);
			viewHolder.icon = (ImageView) convertView
					.findViewById(R.id.transfer_play_icon);
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.transfer_checkBox);
			viewHolder.name = (TextView) convertView
					.findViewById(R.id.transfer_VideoName);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (VideoViewHolder) convertView.getTag();
		}
		viewHolder.checkBox.setButtonDrawable(R.drawable.tv_no_checked);
		viewHolder.icon.setImageResource(R.drawable.video);
	  	// A new listener is set before the restoring setChecked below. Otherwise a recycled row's
	  	// old listener would record this row's state under its former position.
	  	viewHolder.checkBox.setOnCheckedChangeListener(new VideoCheckChangeListener(this, viewHolder, position));
		
		viewHolder.name.setText(this.activity.items.get(position).getName());
		//设置选状态
		if(this.activity.selectedFlags.get(position)){
			viewHolder.checkBox.setButtonDrawable(R.drawable.tv_checked);
			viewHolder.checkBox.setChecked(true);
		}
		else{
			viewHolder.checkBox.setButtonDrawable(R.drawable.tv_no_checked);
			viewHolder.checkBox.setChecked(false);
		}
		return convertView;
	}

}
