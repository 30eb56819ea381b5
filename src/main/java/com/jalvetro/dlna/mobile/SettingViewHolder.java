/*
 * Caches one setting row's views so SettingAdapter can rebind a recycled row without repeating
 * findViewById lookups.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

final class SettingViewHolder {
  View background;
  ImageView contentImage;
  SettingViewHolder(SettingAdapter adapter) {
    this.adapter = adapter;
  }
  TextView groupText;
  CheckBox checkBox;
  TextView childText;
  ImageView tag;
  final SettingAdapter adapter;

}
