package com.jalvetro.dlna.mobile;

import android.widget.CompoundButton;

final class TvCheckedListener
  implements CompoundButton.OnCheckedChangeListener
{
  final SearchDeviceActivity activity;

  TvCheckedListener(SearchDeviceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
  {
    // searching also decides whether SearchDeviceConnectTask saves the login password after a
    // successful connection. The icon mirrors the state.
    if (isChecked)
    {
      this.activity.searching = true;
      this.activity.resultCheckBox.setButtonDrawable(R.drawable.tv_checked);
    }
    else
    {
      this.activity.searching = false;
      this.activity.resultCheckBox.setButtonDrawable(R.drawable.tv_no_checked);
    }
  }
}
