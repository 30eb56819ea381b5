/*
 * TimerTask that, when the timer fires, toggles the soft keyboard for SettingUserMessageActivity
 * with show flags 0 and hide flags 2.
 */
package com.jalvetro.dlna.mobile;

import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

final class ShowKeyboardTask extends TimerTask
{
  final SettingUserMessageActivity activity;

  ShowKeyboardTask(SettingUserMessageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void run()
  {
    ((InputMethodManager)this.activity.getSystemService("input_method")).toggleSoftInput(0, 2);
  }
}
