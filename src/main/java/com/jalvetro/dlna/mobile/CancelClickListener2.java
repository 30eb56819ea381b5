package com.jalvetro.dlna.mobile;

import android.view.View;

final class CancelClickListener2
  implements View.OnClickListener
{
  final SettingUserMessageActivity activity;

  CancelClickListener2(SettingUserMessageActivity paramSettingUserMessageActivity)
  {
    this.activity = paramSettingUserMessageActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    // Finishes without setResult, so the caller receives RESULT_CANCELED.
    this.activity.finish();
  }
}
