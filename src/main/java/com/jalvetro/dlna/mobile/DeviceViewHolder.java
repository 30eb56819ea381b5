package com.jalvetro.dlna.mobile;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Holds a row's views so that rebinding skips findViewById.
 */
final class DeviceViewHolder
{
  TextView label;
  ImageView kindIcon;
  ImageView tagIcon;
  final SearchDeviceListAdapter adapter;

  private DeviceViewHolder(SearchDeviceListAdapter paramDeviceListAdapter2)
  {
    this.adapter = paramDeviceListAdapter2;
  }

  /**
   * The byte argument is ignored.
   */
  DeviceViewHolder(SearchDeviceListAdapter paramDeviceListAdapter2, byte paramByte)
  {
    this(paramDeviceListAdapter2);
  }
}
