/*
 * Caches one file row's child views, kept as the row's tag, so FileListAdapter can rebind a
 * recycled row without new lookups.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class FileViewHolder {
	View itemView;
	CheckBox checkBox;
	TextView nameText;
	ImageView iconView;
	ImageView selectedTag;
	final FileListAdapter adapter;
	
	FileViewHolder(FileListAdapter adapter){
		this.adapter = adapter;
	}
}
