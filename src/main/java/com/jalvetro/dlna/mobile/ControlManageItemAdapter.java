/*
 * List adapter for ControlManageActivity's content items. Each row shows an icon chosen by the
 * item's type and the name as shortened by ControlManageActivity.ellipsize. While
 * activity.pasteInProgress is set, each row also shows a check box. Check and tag states come from
 * the activity's checkedStates and existsFlags, read at the row's position. Whenever either list
 * is non-empty, it therefore needs an entry for every position. Rows are recycled through a
 * ContentItemViewHolder kept in the view's tag.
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

final class ControlManageItemAdapter extends BaseAdapter {
	final ControlManageActivity activity;

	public ControlManageItemAdapter(ControlManageActivity activity, Context context, List list) {
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.items = list;
	}

	public final int getCount() {
		return items.size();
	}

	public final Object getItem(int whichItem) {
		return items.get(whichItem);
	}

	public final long getItemId(int whichItem) {
		return whichItem;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		ContentItemViewHolder holder = null;
		// Only a new row is inflated and has its views looked up; a recycled row takes its holder
		// from the tag, so the steps below must overwrite any state it carried.
		if (convertView == null) {
			holder = new ContentItemViewHolder(this);
			convertView = inflater.inflate(R.layout.manage_activity_view, null);
			holder.rootView = convertView;
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.manage_item_selected_checkbox);
			holder.nameView = (TextView) convertView.findViewById(R.id.manage_activity_view_TextView);
			holder.iconView = (ImageView) convertView.findViewById(R.id.manage_activity_view_ImageView);
			holder.tagView = (ImageView) convertView.findViewById(R.id.manage_activity_view_selected_tag);
			convertView.setTag(holder);
		} else {
			holder = (ContentItemViewHolder) convertView.getTag();
		}
		
		// The background is reset first because a recycled row may still carry the no-tip
		// background of a file row; only folders (type 1) keep this one.
		holder.rootView.setBackgroundResource(R.drawable.strip_item_selector);
		// The same LayoutParams object is edited and set again in both branches, so a recycled row
		// always gets the margin of the current mode: checkboxMarginRight while pasting,
		// childMargin otherwise.
		layoutParams = (LinearLayout.LayoutParams) holder.iconView.getLayoutParams();
		if (activity.pasteInProgress) {
			holder.checkBox.setVisibility(View.VISIBLE);
			layoutParams.leftMargin = activity.checkboxMarginRight;
			holder.iconView.setLayoutParams(layoutParams);
		} else {
			holder.checkBox.setVisibility(View.GONE);
			layoutParams.leftMargin = activity.childMargin;
			holder.iconView.setLayoutParams(layoutParams);
		}

		if (position < items.size()) {
			// Type codes: 1 folder, 0 plain file, 2 picture, 3 music, 4 video. Any other code sets
			// no icon, so a recycled row keeps the icon it had.
			if (items.get(position).getType() == 1) {
				holder.iconView.setImageResource(R.drawable.folder_icon);
			} else if (items.get(position).getType() == 0) {
				holder.iconView.setImageResource(R.drawable.file_icon);
				holder.rootView.setBackgroundResource(R.drawable.strip_no_tip_item_selector);
			} else if (items.get(position).getType() == 2) {
				holder.iconView.setImageResource(R.drawable.pic);
				holder.rootView.setBackgroundResource(R.drawable.strip_no_tip_item_selector);
			} else if (items.get(position).getType() == 3) {
				holder.iconView.setImageResource(R.drawable.music);
				holder.rootView.setBackgroundResource(R.drawable.strip_no_tip_item_selector);
			} else if (items.get(position).getType() == 4) {
				holder.iconView.setImageResource(R.drawable.video);
				holder.rootView.setBackgroundResource(R.drawable.strip_no_tip_item_selector);
			}
			String name = items.get(position).getName();
			holder.nameView.setText(ControlManageActivity.ellipsize(name));
			// A null or empty checkedStates leaves the check box as the recycled row had it.
			// Otherwise the entry at position sets both the checked state and the drawable, and
			// copySelectedItems() runs for every row bound.
			if (activity.checkedStates != null && activity.checkedStates.size() > 0) {
				if (activity.checkedStates.get(position)) {
					holder.checkBox.setChecked(true);
					holder.checkBox.setButtonDrawable(R.drawable.tv_checked);
					activity.copySelectedItems();
				} else {
					holder.checkBox.setChecked(false);
					holder.checkBox.setButtonDrawable(R.drawable.tv_no_checked);
					activity.copySelectedItems();
				}
			}

			// The tag shows only where the flag at position is true; with no flags, the tag keeps
			// its previous visibility.
			if (activity.existsFlags != null && activity.existsFlags.size() > 0) {
				if (activity.existsFlags.get(position)) {
					holder.tagView.setVisibility(View.VISIBLE);
				} else {
					holder.tagView.setVisibility(View.GONE);
				}
			}
		}

		return convertView;
	}

	private LinearLayout.LayoutParams layoutParams;
	LayoutInflater inflater;
	List<ContentItem> items;
}
