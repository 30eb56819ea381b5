/*
 * Writes a row's tick state into the activity's checked list at the position fixed when the
 * listener was built, and swaps the checkbox drawable to match.
 */
package com.jalvetro.dlna.mobile;

import android.widget.CompoundButton;

final class PlayCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
  private final PlayItemHolder holder;
  private final int position;
  final MoreScreenPlayAdapter adapter;
      
  PlayCheckChangeListener(MoreScreenPlayAdapter adapter, PlayItemHolder holder, int position) {
    this.adapter = adapter;
    this.holder = holder;
    this.position = position;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Each branch sets the button drawable as well as the stored flag, because the row shows its
    // tick through these custom drawables.
    if (isChecked) {
      holder.checkBox.setButtonDrawable(R.drawable.tv_checked);
      adapter.activity.checked.set(position, true);
    } else {
      holder.checkBox.setButtonDrawable(R.drawable.tv_no_checked);
      adapter.activity.checked.set(position, false);
    }
  }
  
}
