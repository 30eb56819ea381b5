package com.jalvetro.dlna.mobile;

import android.widget.CheckBox;
import android.widget.TextView;

/**
 * Caches one row's views so recycled rows skip findViewById.
 */
final class PlayItemHolder {
  private PlayItemHolder(MoreScreenPlayAdapter adapter) {
    this.adapter = adapter;
  }

  /**
   * The byte argument is ignored; it only selects this constructor.
   */
  PlayItemHolder(MoreScreenPlayAdapter adapter, byte marker) {
    this(adapter);
  }

  CheckBox checkBox;
  TextView resultText;
  TextView detailText;
  final MoreScreenPlayAdapter adapter;
}
