/*
 * Binds each saved break point of the owning activity to a checkable row, reading
 * activity.breakPoints and the parallel tick list activity.checked by the same position. getView
 * inflates a row and caches its three child views in a PlayItemHolder on first use, then takes the
 * holder back from the view tag on recycled rows. Tick changes flow back through
 * PlayCheckChangeListener into activity.checked, so both lists must be the same length for every
 * position shown.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvetro.dlna.model.VideoBreakPointDataModel;

final class MoreScreenPlayAdapter extends BaseAdapter {
  public MoreScreenPlayAdapter(MoreScreenToPlayActivity activitiy) {
    this.activity = activitiy;
  }
  
  /**
   * The adapter keeps no list of its own, so the count and the items follow whatever the activity
   * holds when each method is called.
   */
  final MoreScreenToPlayActivity activity;
  
  @Override
  public int getCount() {
    return activity.breakPoints.size();
  }

  @Override
  public Object getItem(int position) {
    return activity.breakPoints.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }
  
  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    View currentView = convertView;
    PlayItemHolder holder = null;
    if (convertView == null) {
      holder = new PlayItemHolder(this);
      currentView = activity.inflater.inflate(R.layout.main_info_compoent_play_view_item, null);

      holder.checkBox = (CheckBox) currentView.findViewById(R.id.multiplay_itemCheckBox);
      holder.resultText = (TextView) currentView.findViewById(R.id.show_multiplay_text_result);
      holder.detailText = (TextView) currentView.findViewById(R.id.show_multiplay_text_detail);

      currentView.setTag(holder);
    } else {
      holder = (PlayItemHolder) currentView.getTag();
    }
    // The detail line shows the break point's start position run through the activity's
    // formatPlayTime.
    VideoBreakPointDataModel dataModel = activity.breakPoints.get(position);
    holder.resultText.setText(dataModel.getFileName());
    holder.detailText.setText(MoreScreenToPlayActivity.formatPlayTime(dataModel.getStartPos()));

    // Each bind attaches a new listener for this position, so a recycled row reports changes for
    // its current position only, then shows that position's stored tick and its drawable.
    holder.checkBox.setButtonDrawable(activity.checked.get(position) ? R.drawable.tv_checked : R.drawable.tv_no_checked);
    holder.checkBox.setOnCheckedChangeListener(new PlayCheckChangeListener(this, holder, position));
    // setChecked runs after the new listener is attached, so any state change it causes writes the
    // same stored value back into checked for this position.
    holder.checkBox.setChecked(activity.checked.get(position));
    return currentView;
  }
  
}
