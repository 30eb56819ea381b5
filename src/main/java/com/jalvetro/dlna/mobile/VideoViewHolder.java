/*
 * Caches one video row's check box, icon and name views so recycled rows skip findViewById.
 */
package com.jalvetro.dlna.mobile;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class VideoViewHolder {
	public CheckBox checkBox;
	public ImageView icon;
	public TextView name;
	final VideoListAdapter adapter;

	VideoViewHolder(VideoListAdapter videoListAdapter) {
		this.adapter = videoListAdapter;
	}
}
