package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.AdapterView;

final class DeviceItemClickListener
  implements AdapterView.OnItemClickListener
{
  final SearchDeviceActivity activity;

  DeviceItemClickListener(SearchDeviceActivity paramSearchDeviceActivity)
  {
    this.activity = paramSearchDeviceActivity;
  }

  @Override
  public final void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong)
  {
    // paramInt is the list row. Focus then moves to passwordEdit so the code can be typed at once.
    this.activity.onDeviceSelected(paramInt);
    this.activity.passwordEdit.requestFocus();
  }
}
