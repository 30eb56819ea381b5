/*
 * Groups the views of one list row for ControlManageItemAdapter: the root view, a checkbox, a name
 * label and two images.
 */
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

	final ControlManageItemAdapter adapter;

	ContentItemViewHolder(ControlManageItemAdapter adapter) {
		this.adapter = adapter;
	}
}
