package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class ContentItemViewHolder {
	View rootView;
	CheckBox checkBox;
	TextView nameView;
	ImageView iconView;
	ImageView tagView;

	final ContentItemAdapter2 adapter;

	private ContentItemViewHolder(ContentItemAdapter2 adapter) {
		this.adapter = adapter;
	}

	ContentItemViewHolder(ContentItemAdapter2 adapter, byte marker) {
		this(adapter);
	}
}
