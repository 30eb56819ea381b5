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
  final DeviceListAdapter2 adapter;

  private DeviceViewHolder(DeviceListAdapter2 paramDeviceListAdapter2)
  {
    this.adapter = paramDeviceListAdapter2;
  }

  /**
   * The byte argument is ignored.
   */
  DeviceViewHolder(DeviceListAdapter2 paramDeviceListAdapter2, byte paramByte)
  {
    this(paramDeviceListAdapter2);
  }
}
