/*
 * Holds the checkbox and two text views of one MoreScreenPlayAdapter row; it is stored as the
 * row's view tag for reuse.
 */
package com.jalvetro.dlna.mobile;

import android.widget.CheckBox;
import android.widget.TextView;

final class PlayItemHolder {
  PlayItemHolder(MoreScreenPlayAdapter adapter) {
    this.adapter = adapter;
  }

  CheckBox checkBox;
  TextView resultText;
  TextView detailText;
  final MoreScreenPlayAdapter adapter;
}
