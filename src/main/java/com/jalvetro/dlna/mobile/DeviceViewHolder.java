/*
 * Caches the three views of a device row so that SearchDeviceListAdapter.getView can reuse a
 * recycled row without looking the views up again.
 */
package com.jalvetro.dlna.mobile;

import android.widget.ImageView;
import android.widget.TextView;

final class DeviceViewHolder
{
  TextView label;
  ImageView kindIcon;
  ImageView tagIcon;
  final SearchDeviceListAdapter adapter;

  DeviceViewHolder(SearchDeviceListAdapter adapter)
  {
    this.adapter = adapter;
  }
}
