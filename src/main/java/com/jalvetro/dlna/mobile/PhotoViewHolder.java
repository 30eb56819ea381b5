/*
 * Holds a photo cell's checkbox and thumbnail view; PhotoGridAdapter caches it in the cell's tag.
 */
package com.jalvetro.dlna.mobile;

import android.widget.CheckBox;
import android.widget.ImageView;

public final class PhotoViewHolder {
    public CheckBox checkBox;
    public ImageView image;
    final PhotoGridAdapter adapter;

    public PhotoViewHolder(PhotoGridAdapter adapter) {
        this.adapter = adapter;
    }
}
