/*
 * Feeds the photo list. Each row shows a check box whose look follows the activity's
 * selectedFlags, plus a thumbnail that PhotoThumbnailTask decodes off the UI thread. The
 * constructor seeds one false flag per item, so flags and items line up by index. Row and
 * check-box listeners are rebuilt on every getView call, so each carries the row's current
 * position.
 */
package com.jalvetro.dlna.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

final class PhotoListAdapter extends BaseAdapter {
	final TransferPhotoActivity activity;
	private LayoutInflater inflater;

	public PhotoListAdapter(TransferPhotoActivity activity, Context context) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);

		// One flag per item at construction; selectedFlags.get(position) in getView relies on this
		// count.
		for (int i = 0; i < this.activity.items.size(); i++) {
			this.activity.selectedFlags.add(false);
		}
	}

	@Override
	public final int getCount() {
		return this.activity.items != null ? this.activity.items.size() : 0;
	}

	@Override
	public final Object getItem(int position) {
		return this.activity.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TransferPhotoViewHolder viewHolder = null;
		// Rows are inflated once and their holder is kept in the tag, so recycled rows skip the
		// view lookups.
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.photo_view, null);
			viewHolder = new TransferPhotoViewHolder(this);
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.checkBox_1);
			viewHolder.image = (ImageView) convertView
					.findViewById(R.id.image);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (TransferPhotoViewHolder) convertView.getTag();
		}

		viewHolder.checkBox.setButtonDrawable(R.drawable.picture_select_false);
		viewHolder.checkBox.setOnClickListener(new TransferPhotoCheckClickListener(
				this, viewHolder, position));
		convertView.setOnClickListener(new PhotoRowClickListener(this,
				viewHolder, position));

		// 设置选状态
		if (this.activity.selectedFlags.get(position)) {
			viewHolder.checkBox.setButtonDrawable(R.drawable.picture_select_true);
			viewHolder.checkBox.setChecked(true);
		} else {
			viewHolder.checkBox
					.setButtonDrawable(R.drawable.picture_select_false);
			viewHolder.checkBox.setChecked(false);
		}

		// 加载本地缩略图
		String path = this.activity.items.get(position).getPath();
		// A new task and placeholder are created only when cancelPotentialTask allows it for this
		// path and view.
		if (TransferPhotoActivity.cancelPotentialTask(path, viewHolder.image)) {
			// The white placeholder carries the new task, so when a bitmap arrives the view can be
			// matched to the load that owns it.
			PhotoThumbnailTask photoThumbnailTask = new PhotoThumbnailTask(
					this.activity, viewHolder.image);
			ThumbnailPlaceholderDrawable drawable = new ThumbnailPlaceholderDrawable(photoThumbnailTask);
			viewHolder.image.setImageDrawable(drawable);
            photoThumbnailTask.execute(new String[]{path});
		}

		return convertView;
	}

}
