/*
 * Backs the photo picker grid. Each cell shows a thumbnail loaded by BitmapLoadTask and a checkbox
 * whose state lives in the activity's selected list, which runs parallel to items by index.
 * Tapping the checkbox, or anywhere on the cell, updates that list through the two click
 * listeners. getView rebuilds the checkbox from the list on every bind, so recycled cells show the
 * right state.
 */
package com.jalvetro.dlna.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

final class PhotoGridAdapter extends BaseAdapter {
    final SynchroPhotoActivity activity;
    private LayoutInflater inflater;

    public PhotoGridAdapter(SynchroPhotoActivity activity, Context context) {
        this.activity = activity;
        inflater = LayoutInflater.from(context);
        // Appends one false per item, so selected lines up with items only if it was empty
        // beforehand and items does not change afterwards.
        for (int i = 0; i < activity.items.size(); i++) {
            activity.selected.add(false);
        }
    }

    public final int getCount() {
        if (activity.items != null)
            return activity.items.size();
        return 0;
    }

    public final Object getItem(int position) {
        return activity.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        PhotoViewHolder vh;

        // A new cell is inflated and its views are looked up once; a recycled cell takes its
        // holder from the tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.photo_view, null);
            vh = new PhotoViewHolder(this);
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.checkBox_1);
            vh.image = (ImageView) convertView.findViewById(R.id.image);

            convertView.setTag(vh);
        }
        else {
            vh = (PhotoViewHolder) convertView.getTag();
        }

        vh.checkBox.setButtonDrawable(R.drawable.picture_select_false);
        // Both listeners are recreated on each bind because the position stored in them changes
        // when a cell is recycled.
        vh.checkBox.setOnClickListener(new PhotoCheckClickListener(this, vh, position));
        convertView.setOnClickListener(new PhotoItemToggleListener(this, vh, position));

        if (activity.selected.get(position)) {
            vh.checkBox.setButtonDrawable(R.drawable.picture_select_true);
            vh.checkBox.setChecked(true);
        }
        else {
            vh.checkBox.setButtonDrawable(R.drawable.picture_select_false);
            vh.checkBox.setChecked(false);
        }

        String imagePath = activity.items.get(position).getPath();
        // A task starts only when SynchroPhotoActivity.cancelStaleTask allows it. The placeholder
        // is attached before execute so the task can be found from the view while loading.
        if (SynchroPhotoActivity.cancelStaleTask(imagePath, vh.image)) {
            BitmapLoadTask task = new BitmapLoadTask(activity, vh.image);
            vh.image.setImageDrawable(new AsyncDrawable(task));
            task.execute(new String[] { imagePath });
        }

        return convertView;
    }
}
