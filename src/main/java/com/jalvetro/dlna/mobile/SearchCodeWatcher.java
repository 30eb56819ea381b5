/*
 * Watches the connection code typed into SearchDeviceActivity's passwordEdit. The text length sets
 * how many of the four digit dots are visible. The fourth character starts a connection attempt
 * for the selected row on a new thread, and SearchDeviceConnectTask reports its result through
 * refreshHandler.
 */
package com.jalvetro.dlna.mobile;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

final class SearchCodeWatcher
  implements TextWatcher
{
  final SearchDeviceActivity activity;

  SearchCodeWatcher(SearchDeviceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void afterTextChanged(Editable s)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence s, int start, int count, int after)
  {
  }

  @Override
  public final void onTextChanged(CharSequence s, int start, int before, int count)
  {
    // Hidden dots are INVISIBLE, so they keep their space in the layout.
    if (s.length() == 0)
    {
      this.activity.passwordDigitOne.setVisibility(View.INVISIBLE);
      this.activity.passwordDigitTwo.setVisibility(View.INVISIBLE);
      this.activity.passwordDigitThree.setVisibility(View.INVISIBLE);
      this.activity.passwordDigitFour.setVisibility(View.INVISIBLE);
      return;
    }
    // Lengths 1 to 3 show that many dots and return. Only lengths 0 to 4 change anything, so
    // longer text leaves the dots as they were.
    if (s.length() == 1)
    {
      this.activity.passwordDigitOne.setVisibility(View.VISIBLE);
      this.activity.passwordDigitTwo.setVisibility(View.INVISIBLE);
      this.activity.passwordDigitThree.setVisibility(View.INVISIBLE);
      this.activity.passwordDigitFour.setVisibility(View.INVISIBLE);
      return;
    }
    if (s.length() == 2)
    {
      this.activity.passwordDigitOne.setVisibility(View.VISIBLE);
      this.activity.passwordDigitTwo.setVisibility(View.VISIBLE);
      this.activity.passwordDigitThree.setVisibility(View.INVISIBLE);
      this.activity.passwordDigitFour.setVisibility(View.INVISIBLE);
      return;
    }
    if (s.length() == 3)
    {
      this.activity.passwordDigitOne.setVisibility(View.VISIBLE);
      this.activity.passwordDigitTwo.setVisibility(View.VISIBLE);
      this.activity.passwordDigitThree.setVisibility(View.VISIBLE);
      this.activity.passwordDigitFour.setVisibility(View.INVISIBLE);
      return;
    }
    if (s.length() == 4)
    {
      this.activity.passwordDigitOne.setVisibility(View.VISIBLE);
      this.activity.passwordDigitTwo.setVisibility(View.VISIBLE);
      this.activity.passwordDigitThree.setVisibility(View.VISIBLE);
      this.activity.passwordDigitFour.setVisibility(View.VISIBLE);
      // The code is copied into savedPassword before the thread starts, because
      // SearchDeviceConnectTask reads it from the activity and does not take it as an argument.
      this.activity.savedPassword = this.activity.passwordEdit.getText().toString();
      // The task's constructor picks the device from deviceList by selectedPosition on this thread
      // before start, and only run, with negotiate, executes on the new thread.
      new Thread(new SearchDeviceConnectTask(this.activity, this.activity.selectedPosition)).start();
    }
  }
}
