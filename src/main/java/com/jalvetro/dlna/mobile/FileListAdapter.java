/*
 * Adapter for the file manager list that draws each ContentItem with an icon for its type and, in
 * selection mode, a checkbox. Check state comes from the activity's selectedFlags and the row tag
 * from existFlags, both indexed by the same position as items. Recycled rows keep a FileViewHolder
 * as their tag. Each bind attaches a CheckChangeListener that writes back into the activity.
 */
package com.jalvetro.dlna.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvetro.dlna.model.ContentItem;

import java.util.List;

final class FileListAdapter extends BaseAdapter {
	LayoutInflater inflater;
	List<ContentItem> items;
	final ManageActivity activity;
	/**
	 * Reread from the current row's icon on each bind and edited in place, so it is never shared
	 * state between rows.
	 */
	private LinearLayout.LayoutParams layoutParams;
	
	public FileListAdapter(ManageActivity activity, Context context, List<ContentItem> items) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public final int getCount() {
		return this.items.size();
	}

	@Override
	public final Object getItem(int position) {
		return this.items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Row ids are positions, the same keys used in pathsById and namesById.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FileViewHolder holder;
		// A new view has its holder filled once and stored as its tag, while a recycled view reads
		// the holder back, so the child lookups run once per view.
		if (convertView == null) {
			holder = new FileViewHolder(this);
			convertView = this.inflater.inflate(
					R.layout.manage_activity_view, null);
			holder.itemView = convertView;
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.manage_item_selected_checkbox);
			holder.nameText = (TextView) convertView.findViewById(R.id.manage_activity_view_TextView);
			holder.iconView = (ImageView) convertView.findViewById(R.id.manage_activity_view_ImageView);
			holder.selectedTag = (ImageView) convertView
					.findViewById(R.id.manage_activity_view_selected_tag);
			convertView.setTag(holder);
		} else {
			holder = (FileViewHolder) convertView.getTag();
		}
		// Reset on every bind because folders keep this background and every other listed type
		// overwrites it. Without the reset, a recycled file row would carry its no-tip background
		// onto a folder.
		holder.itemView.setBackgroundResource(R.drawable.strip_item_selector);
		
		this.layoutParams = (LinearLayout.LayoutParams)holder.iconView.getLayoutParams();
		// In selection mode the icon's left margin becomes checkboxMarginRight to make room for
		// the checkbox. Otherwise it is childMargin.
		if(this.activity.inSelection) {
			holder.checkBox.setVisibility(View.VISIBLE);
			this.layoutParams.leftMargin = this.activity.checkboxMarginRight;
			holder.iconView.setLayoutParams(this.layoutParams);
		} else {
			holder.checkBox.setVisibility(View.GONE);
			this.layoutParams.leftMargin = this.activity.childMargin;
			holder.iconView.setLayoutParams(this.layoutParams);
		}
		
		// Mode-dependent layout is applied before this guard, so an out-of-range position still
		// returns a view laid out for the current mode.
		if (this.items == null || this.items.isEmpty()
				|| position >= this.items.size()) {
			return convertView;
		}
		
		// Type 1 gets the folder icon, 0 the file icon, and 2, 3 and 4 the pic, music and video
		// icons. Any other type keeps the icon the recycled view already showed.
		if (this.items.get(position).getType() == 1) {
			holder.iconView.setImageResource(R.drawable.folder_icon);
		} else if (this.items.get(position).getType() == 0) {
			holder.iconView.setImageResource(R.drawable.file_icon);
			holder.itemView.setBackgroundResource(R.drawable.strip_no_tip_item_selector);
		} else if (this.items.get(position).getType() == 2) {
			holder.iconView.setImageResource(R.drawable.pic);
			holder.itemView.setBackgroundResource(R.drawable.strip_no_tip_item_selector);
		} else if (this.items.get(position).getType() == 3) {
			holder.iconView.setImageResource(R.drawable.music);
			holder.itemView.setBackgroundResource(R.drawable.strip_no_tip_item_selector);
		} else if (this.items.get(position).getType() == 4) {
			holder.iconView.setImageResource(R.drawable.video);
			holder.itemView.setBackgroundResource(R.drawable.strip_no_tip_item_selector);
		}
		
		// The recycled view's listener is taken off while the check state is set, and a new one
		// holding this row's position is set after it, so a redraw starts no size round.
		holder.checkBox.setOnCheckedChangeListener(null);
		holder.nameText.setText(ManageActivity.ellipsize(this.items.get(position).getName()));
		
		if (this.activity.selectedFlags != null && this.activity.selectedFlags.size() > 0) {
			if (this.activity.selectedFlags.get(position)) {
				holder.checkBox.setChecked(true);
				holder.checkBox.setButtonDrawable(R.drawable.tv_checked);
			} else {
				holder.checkBox.setChecked(false);
				holder.checkBox.setButtonDrawable(R.drawable.tv_no_checked);
			}
		}
		holder.checkBox
				.setOnCheckedChangeListener(new CheckChangeListener(this, holder, position));
		
		// 已存在tag
		if (this.activity.existFlags != null && this.activity.existFlags.size() > 0) {
			if (this.activity.existFlags.get(position)) {
				holder.selectedTag.setVisibility(View.VISIBLE);
			} else {
				holder.selectedTag.setVisibility(View.GONE);
			}
		}

		return convertView;
	}
}
