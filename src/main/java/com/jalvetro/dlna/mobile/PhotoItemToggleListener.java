/*
 * Click handler for a whole grid cell. A cell tap does not change the checkbox itself, so this
 * handler reads the current state and inverts it, updating the drawable, the checkbox and the
 * activity's selected entry.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class PhotoItemToggleListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    private final PhotoViewHolder holder;
    private final int position;

    PhotoItemToggleListener(PhotoGridAdapter adapter, PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // A cell that was checked before the tap ends up unselected.
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setButtonDrawable(R.drawable.picture_select_false);
            holder.checkBox.setChecked(false);
            adapter.activity.selected.set(position, false);
        }
        else {
            holder.checkBox.setButtonDrawable(R.drawable.picture_select_true);
            holder.checkBox.setChecked(true);
            adapter.activity.selected.set(position, true);
        }
    }
}
