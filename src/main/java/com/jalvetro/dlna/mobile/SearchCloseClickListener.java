package com.jalvetro.dlna.mobile;

import android.view.View;

final class SearchCloseClickListener
  implements View.OnClickListener
{
  final SearchDeviceActivity activity;

  SearchCloseClickListener(SearchDeviceActivity paramSearchDeviceActivity)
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
