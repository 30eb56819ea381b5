package com.jalvetro.dlna.mobile;

import android.view.View;

final class UserMessageCancelClickListener
  implements View.OnClickListener
{
  final SettingUserMessageActivity activity;

  UserMessageCancelClickListener(SettingUserMessageActivity paramSettingUserMessageActivity)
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
