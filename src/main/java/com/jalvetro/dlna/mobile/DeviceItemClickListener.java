package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.AdapterView;

final class DeviceItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchDeviceActivity activity;

  DeviceItemClickListener(SearchDeviceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
  {
    // position is the list row. Focus then moves to passwordEdit so the code can be typed at once.
    this.activity.onDeviceSelected(position);
    this.activity.passwordEdit.requestFocus();
  }
}
