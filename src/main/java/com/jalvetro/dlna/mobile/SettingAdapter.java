/*
 * List adapter for the local settings screen. The constructor flattens device names, each group
 * title with its non-null menu items, and a trailing null into activity.names, which then backs
 * getCount and getItem. getView first resets a recycled row to child-row defaults and tags rows 1
 * and 2 with device icons. It then styles the row by its label text (checkbox toggles, group
 * headers) or, failing a match, by its distance from the list's end. Toggle changes flow back to
 * activity.settings through SettingCheckedListener.
 */
package com.jalvetro.dlna.mobile;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvetro.dlna.model.OdsDevice;

import java.util.List;

final class SettingAdapter extends BaseAdapter {
  /**
   * Entries are appended to whatever activity.names already holds. menuItems needs at least
   * groupTitles.length rows, or the inner loop throws ArrayIndexOutOfBoundsException.
   */
  public SettingAdapter(LocalSettingActivity activity, Context context, List<OdsDevice> deviceList) {
    this.activity = activity;
    this.inflater = LayoutInflater.from(context);
    for (int i = 0; i < deviceList.size(); i++) {
      String item = deviceList.get(i).deviceName;
      activity.names.add(item);
    }
    // Example: with devices d1, d2, titles {A, B} and menuItems {{x, null}, {y, z}}, names becomes
    // [d1, d2, A, x, B, y, z, null], so getCount returns 8.
    for (int j = 0; j < LocalSettingActivity.groupTitles.length; j++) {
      activity.names.add(LocalSettingActivity.groupTitles[j]);
      for (int k = 0; k < activity.menuItems[j].length; k++) {
        if (activity.menuItems[j][k] != null) {
          activity.names.add(activity.menuItems[j][k]);
        }
      }
    }
    // The trailing null becomes the last row; getView gives it empty text and styles it as a
    // group-height strip in the group background color.
    activity.names.add(null);
  }

  @Override
  public final int getCount() {
    return activity.names.size();
  }

  @Override
  public final Object getItem(int position) {
    // Returns null for the last position, which holds the trailing entry added by the constructor.
    return activity.names.get(position);
  }

  @Override
  public final long getItemId(int position) {
    // Ids are positions, so they shift whenever names changes.
    return position;
  }

  @Override
  public final View getView(final int position, View convertView,
      ViewGroup parent) {
    SettingViewHolder viewHolder = null;
    // Child views are looked up once per newly inflated row and cached in its tag; a recycled row
    // reuses that holder.
    if (convertView == null) {
      viewHolder = new SettingViewHolder(this);
      convertView = inflater.inflate(R.layout.setting_item_layout, null);
      viewHolder.groupText = (TextView) convertView.findViewById(R.id.item_content_group_text);
      viewHolder.childText = (TextView) convertView.findViewById(R.id.item_content_child_text);
      viewHolder.checkBox = (CheckBox) convertView.findViewById(R.id.item_content_checkbox);
      viewHolder.tag = (ImageView) convertView.findViewById(R.id.setting_taglib_image);
      viewHolder.background = convertView.findViewById(R.id.setting_item_background);
      viewHolder.contentImage = (ImageView) convertView.findViewById(R.id.setting_item_content_img);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (SettingViewHolder) convertView.getTag();
    }
    // The null last entry yields empty text, so none of the label checks below match it.
    viewHolder.groupText.setText((CharSequence) activity.names.get(position));
    // This line and the ones down to the margin reset restore child-row defaults. A recycled
    // convertView still carries the visibility, color, text size, background and margin of the row
    // it showed before, and the branches below override only what differs.
    viewHolder.groupText.setVisibility(View.VISIBLE);
    viewHolder.checkBox.setVisibility(View.GONE);
    // 是否显示标记图片
    viewHolder.tag.setVisibility(View.GONE);
    // 字体大小
    viewHolder.groupText.setTextColor(activity.getResources().getColor(
        R.color.setting_child_color_visible));
    viewHolder.groupText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
        activity.childTextSize);
    // 显示内容item图标
    viewHolder.contentImage.setVisibility(View.GONE);

    viewHolder.background.setBackgroundResource(R.drawable.strip_no_tip_item_selector);
    // These fields hold the current row's own params objects; changing a value and calling
    // setLayoutParams again applies it to that view.
    stripLayoutParams = (RelativeLayout.LayoutParams) viewHolder.background
        .getLayoutParams();
    viewHolder.childText.setVisibility(View.GONE);
    textLayoutParams = (LinearLayout.LayoutParams) viewHolder.groupText
        .getLayoutParams();
    textLayoutParams.leftMargin = activity.childMargin;
    viewHolder.groupText.setLayoutParams(textLayoutParams);
    // Device tags: when menuItems[0][0] is null, only position 1 gets the search-device icon.
    // Otherwise position 1 gets the connected-device icon and position 2 the search-device icon.
    // Tagged rows drop their left margin to 0, and position 0 is never tagged. The label checks
    // below still run afterwards and can change that row's margin and height.
    if (position > 0) {
      if (activity.menuItems[0][0] == null) {
        if (position == 1) {
          viewHolder.tag.setVisibility(View.VISIBLE);
          viewHolder.tag.setImageResource(R.drawable.setting_search_device);
          textLayoutParams.leftMargin = 0;
          viewHolder.groupText.setLayoutParams(textLayoutParams);
        }
      } else {
        if (position == 1) {
          viewHolder.tag.setVisibility(View.VISIBLE);
          viewHolder.tag.setImageResource(R.drawable.setting_connected_device);
          textLayoutParams.leftMargin = 0;
          viewHolder.groupText.setLayoutParams(textLayoutParams);
        } else if (position == 2) {
          viewHolder.tag.setVisibility(View.VISIBLE);
          viewHolder.tag.setImageResource(R.drawable.setting_search_device);
          textLayoutParams.leftMargin = 0;
          viewHolder.groupText.setLayoutParams(textLayoutParams);
        }
      }
    }
    // Four toggle labels get a child-height strip and a visible checkbox whose checked state and
    // drawable mirror the matching flag in activity.settings; the same four strings drive
    // SettingCheckedListener.
    if ("按键力回馈".equals(viewHolder.groupText.getText().toString())) {
      stripLayoutParams.height = activity.childHeight;
      viewHolder.background.setLayoutParams(stripLayoutParams);
      viewHolder.checkBox.setVisibility(View.VISIBLE);
      if (activity.settings.isKeyReflect()) {
        viewHolder.checkBox.setChecked(true);
        viewHolder.checkBox.setButtonDrawable(R.drawable.tv_checked);
      } else {
        viewHolder.checkBox.setChecked(false);
        viewHolder.checkBox.setButtonDrawable(R.drawable.tv_no_checked);
      }
    } else if ("按键声音".equals(viewHolder.groupText.getText().toString())) {
      stripLayoutParams.height = activity.childHeight;
      viewHolder.background.setLayoutParams(stripLayoutParams);
      viewHolder.checkBox.setVisibility(View.VISIBLE);
      if (activity.settings.isKeyVolume()) {
        viewHolder.checkBox.setChecked(true);
        viewHolder.checkBox.setButtonDrawable(R.drawable.tv_checked);
      } else {
        viewHolder.checkBox.setChecked(false);
        viewHolder.checkBox.setButtonDrawable(R.drawable.tv_no_checked);
      }
    } else if ("震动回馈".equals(viewHolder.groupText.getText().toString())) {
      stripLayoutParams.height = activity.childHeight;
      viewHolder.background.setLayoutParams(stripLayoutParams);
      viewHolder.checkBox.setVisibility(View.VISIBLE);
      if (activity.settings.isShakeReflect()) {
        viewHolder.checkBox.setChecked(true);
        viewHolder.checkBox.setButtonDrawable(R.drawable.tv_checked);
      } else {
        viewHolder.checkBox.setChecked(false);
        viewHolder.checkBox.setButtonDrawable(R.drawable.tv_no_checked);
      }
    } else if ("重力感应".equals(viewHolder.groupText.getText().toString())) {
      stripLayoutParams.height = activity.childHeight;
      viewHolder.background.setLayoutParams(stripLayoutParams);
      viewHolder.checkBox.setVisibility(View.VISIBLE);
      if (activity.settings.isGravitySensor()) {
        viewHolder.checkBox.setChecked(true);
        viewHolder.checkBox.setButtonDrawable(R.drawable.tv_checked);
      } else {
        viewHolder.checkBox.setChecked(false);
        viewHolder.checkBox.setButtonDrawable(R.drawable.tv_no_checked);
      }
    } else if ("已连接的设备".equals(viewHolder.groupText.getText().toString())) {
      // Three group-title labels become headers with group text color and size, group height,
      // group background color and group margin. setBackgroundColor replaces the selector drawable
      // set just before it.
      viewHolder.background.setBackgroundResource(R.drawable.strip_no_tip_item_selector);
      viewHolder.checkBox.setVisibility(View.GONE);
      viewHolder.groupText.setTextColor(activity.getResources().getColor(
          R.color.setting_group_color));
      viewHolder.groupText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
          activity.groupTextSize);

      stripLayoutParams.height = activity.groupHeight;
      viewHolder.background.setLayoutParams(stripLayoutParams);
      viewHolder.background.setBackgroundColor(activity.getResources()
          .getColor(R.color.setting_group_back_color));
      textLayoutParams.leftMargin = activity.groupMargin;
      viewHolder.groupText.setLayoutParams(textLayoutParams);
    } else if ("操控设置".equals(viewHolder.groupText.getText().toString())) {
      viewHolder.background.setBackgroundResource(R.drawable.strip_no_tip_item_selector);
      viewHolder.checkBox.setVisibility(View.GONE);
      viewHolder.groupText.setTextColor(activity.getResources().getColor(
          R.color.setting_group_color));
      viewHolder.groupText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
          activity.groupTextSize);

      stripLayoutParams.height = activity.groupHeight;
      viewHolder.background.setLayoutParams(stripLayoutParams);
      viewHolder.background.setBackgroundColor(activity.getResources()
          .getColor(R.color.setting_group_back_color));
      textLayoutParams.leftMargin = activity.groupMargin;
      viewHolder.groupText.setLayoutParams(textLayoutParams);
    } else if ("关于本机".equals(viewHolder.groupText.getText().toString())) {
      viewHolder.background.setBackgroundResource(R.drawable.strip_no_tip_item_selector);
      viewHolder.checkBox.setVisibility(View.GONE);
      viewHolder.groupText.setTextColor(activity.getResources().getColor(
          R.color.setting_group_color));
      viewHolder.groupText.setTextSize(TypedValue.COMPLEX_UNIT_SP,
          activity.groupTextSize);

      stripLayoutParams.height = activity.groupHeight;
      viewHolder.background.setLayoutParams(stripLayoutParams);
      viewHolder.background.setBackgroundColor(activity.getResources()
          .getColor(R.color.setting_group_back_color));
      textLayoutParams.leftMargin = activity.groupMargin;
      viewHolder.groupText.setLayoutParams(textLayoutParams);
    } else {
      // Unmatched labels are placed by distance from the end: the last row is the null entry, and
      // the three rows before it show the content image.
      if (position == activity.names.size() - 1) {
        stripLayoutParams.height = activity.groupHeight;
        viewHolder.background.setLayoutParams(stripLayoutParams);
        viewHolder.background.setBackgroundColor(activity.getResources()
            .getColor(R.color.setting_group_back_color));
      } else {
        // Example: with 10 entries, position 6 shows activity.localName in childText, positions 7
        // and 8 color their label from hasPassword, and position 9 is the null row.
        if (position == activity.names.size() - 4) {
          viewHolder.contentImage.setVisibility(View.VISIBLE);
          viewHolder.checkBox.setVisibility(View.GONE);
          stripLayoutParams.height = activity.childHeight;
          viewHolder.background.setLayoutParams(stripLayoutParams);
          viewHolder.childText.setVisibility(View.VISIBLE);
          viewHolder.childText.setText(activity.localName);
        } else if (position == activity.names.size() - 3) {
          viewHolder.contentImage.setVisibility(View.VISIBLE);
          viewHolder.checkBox.setVisibility(View.GONE);
          stripLayoutParams.height = activity.childHeight;
          viewHolder.background.setLayoutParams(stripLayoutParams);
          // Positions size-3 and size-2 take opposite colors: with hasPassword true, size-3 uses
          // the visible child color and size-2 the invisible one; false swaps them.
          if (activity.hasPassword) {
            viewHolder.groupText.setTextColor(activity.getResources()
                .getColor(R.color.setting_child_color_visible));
          } else {
            viewHolder.groupText.setTextColor(activity.getResources()
                .getColor(R.color.setting_child_color_invisible));
          }
        } else if (position == activity.names.size() - 2) {
          viewHolder.contentImage.setVisibility(View.VISIBLE);
          viewHolder.checkBox.setVisibility(View.GONE);
          stripLayoutParams.height = activity.childHeight;
          viewHolder.background.setLayoutParams(stripLayoutParams);
          if (activity.hasPassword) {
            viewHolder.groupText.setTextColor(activity.getResources()
                .getColor(R.color.setting_child_color_invisible));
          } else {
            viewHolder.groupText.setTextColor(activity.getResources()
                .getColor(R.color.setting_child_color_visible));
          }
        } else {
          // Any other row keeps the reset defaults with a child-height strip.
          viewHolder.checkBox.setVisibility(View.GONE);
          stripLayoutParams.height = activity.childHeight;
          viewHolder.background.setLayoutParams(stripLayoutParams);
        }
      }
    }
    // The listener is attached only after setChecked above, so a callback fired there reaches the
    // listener left from the view's previous binding. That listener shares this holder, so it
    // reads the new label and writes back the value just read from settings.
    viewHolder.checkBox
        .setOnCheckedChangeListener(new SettingCheckedListener(this, viewHolder));
    return convertView;
  }
  /**
   * Built once from the constructor's context and reused for every newly inflated row.
   */
  private LayoutInflater inflater;
  private RelativeLayout.LayoutParams stripLayoutParams;
  private LinearLayout.LayoutParams textLayoutParams;

  final LocalSettingActivity activity;
}
