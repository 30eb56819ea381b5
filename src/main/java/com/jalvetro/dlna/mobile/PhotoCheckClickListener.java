/*
 * Runs after a tap on a cell's checkbox, once the checkbox has already flipped its own state. It
 * copies that new state into the checkbox drawable and into the activity's selected entry at this
 * position.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class PhotoCheckClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    private final PhotoViewHolder holder;
    private final int position;

    PhotoCheckClickListener(PhotoGridAdapter adapter, PhotoViewHolder holder, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // isChecked is read after the tap, so no inversion is needed here, unlike in the
        // whole-cell toggle.
        if (holder.checkBox.isChecked()) {
            holder.checkBox.setButtonDrawable(R.drawable.picture_select_true);
            holder.checkBox.setChecked(true);
            adapter.activity.selected.set(position, true);
        }
        else {
            holder.checkBox.setButtonDrawable(R.drawable.picture_select_false);
            holder.checkBox.setChecked(false);
            adapter.activity.selected.set(position, false);
        }
    }
}
