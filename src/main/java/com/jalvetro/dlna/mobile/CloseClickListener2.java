package com.jalvetro.dlna.mobile;

import android.view.View;

final class CloseClickListener2
  implements View.OnClickListener
{
  final SearchDeviceActivity activity;

  CloseClickListener2(SearchDeviceActivity paramSearchDeviceActivity)
  {
    this.activity = paramSearchDeviceActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Finishes without setResult, so the caller receives RESULT_CANCELED.
    this.activity.finish();
  }
}
