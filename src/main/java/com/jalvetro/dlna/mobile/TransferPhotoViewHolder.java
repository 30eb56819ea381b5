/*
 * Caches one photo row's check box and image view so recycled rows skip findViewById.
 */
package com.jalvetro.dlna.mobile;

import android.widget.CheckBox;
import android.widget.ImageView;

public final class TransferPhotoViewHolder {
	public CheckBox checkBox;
	public ImageView image;

	final PhotoListAdapter adapter;

	public TransferPhotoViewHolder(PhotoListAdapter photoListAdapter) {
		this.adapter = photoListAdapter;
	}
}
