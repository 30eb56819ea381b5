/*
 * Writes checkbox toggles on setting rows back to the activity's settings object. SettingAdapter
 * attaches one per bind, sharing the row's SettingViewHolder, so the label read at callback time
 * picks which setting changes.
 */
package com.jalvetro.dlna.mobile;

import android.widget.CompoundButton;

final class SettingCheckedListener implements
    CompoundButton.OnCheckedChangeListener {
  SettingCheckedListener(SettingAdapter adapter,
      SettingViewHolder holder) {
    this.adapter = adapter;
    this.holder = holder;
  }
  @Override
  public final void onCheckedChanged(CompoundButton view, boolean isChecked) {
    // The checkbox is set to the state it already reports, which raises no further callback, and
    // its drawable is swapped to match.
    if (isChecked) {
      holder.checkBox.setChecked(true);
      holder.checkBox.setButtonDrawable(R.drawable.tv_checked);
      // Any label other than these four only updates the checkbox and leaves settings untouched.
      if ("按键力回馈".equals(holder.groupText.getText().toString())) {
        adapter.activity.settings.setKeyReflect(true);
      } else if ("按键声音".equals(holder.groupText.getText().toString())) {
        adapter.activity.settings.setKeyVolume(true);
      } else if ("震动回馈".equals(holder.groupText.getText().toString())) {
        adapter.activity.settings.setShakeReflect(true);
      } else if ("重力感应".equals(holder.groupText.getText().toString())) {
        adapter.activity.settings.setGravitySensor(true);
      }
    } else {
      holder.checkBox.setChecked(false);
      holder.checkBox.setButtonDrawable(R.drawable.tv_no_checked);
      if ("按键力回馈".equals(holder.groupText.getText().toString())) {
        adapter.activity.settings.setKeyReflect(false);
      } else if ("按键声音".equals(holder.groupText.getText().toString())) {
        adapter.activity.settings.setKeyVolume(false);
      } else if ("震动回馈".equals(holder.groupText.getText().toString())) {
        adapter.activity.settings.setShakeReflect(false);
      } else if ("重力感应".equals(holder.groupText.getText().toString())) {
        adapter.activity.settings.setGravitySensor(false);
      }
    }
  }
  private final SettingViewHolder holder;

  final SettingAdapter adapter;
}
