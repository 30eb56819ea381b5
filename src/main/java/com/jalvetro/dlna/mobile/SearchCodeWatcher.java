package com.jalvetro.dlna.mobile;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Shows one dot per typed character and starts a connection once four are entered.
 */
final class SearchCodeWatcher
  implements TextWatcher
{
  final SearchDeviceActivity activity;

  SearchCodeWatcher(SearchDeviceActivity paramSearchDeviceActivity)
  {
    this.activity = paramSearchDeviceActivity;
  }

  @Override
  public final void afterTextChanged(Editable paramEditable)
  {
  }

  @Override
  public final void beforeTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
  }

  @Override
  public final void onTextChanged(CharSequence paramCharSequence, int paramInt1, int paramInt2, int paramInt3)
  {
    // 0 is VISIBLE and 4 is INVISIBLE, so hidden dots keep their space in the layout.
    if (paramCharSequence.length() == 0)
    {
      this.activity.passwordDigitOne.setVisibility(4);
      this.activity.passwordDigitTwo.setVisibility(4);
      this.activity.passwordDigitThree.setVisibility(4);
      this.activity.passwordDigitFour.setVisibility(4);
      return;
    }
    if (paramCharSequence.length() == 1)
    {
      this.activity.passwordDigitOne.setVisibility(0);
      this.activity.passwordDigitTwo.setVisibility(4);
      this.activity.passwordDigitThree.setVisibility(4);
      this.activity.passwordDigitFour.setVisibility(4);
      return;
    }
    if (paramCharSequence.length() == 2)
    {
      this.activity.passwordDigitOne.setVisibility(0);
      this.activity.passwordDigitTwo.setVisibility(0);
      this.activity.passwordDigitThree.setVisibility(4);
      this.activity.passwordDigitFour.setVisibility(4);
      return;
    }
    if (paramCharSequence.length() == 3)
    {
      this.activity.passwordDigitOne.setVisibility(0);
      this.activity.passwordDigitTwo.setVisibility(0);
      this.activity.passwordDigitThree.setVisibility(0);
      this.activity.passwordDigitFour.setVisibility(4);
      return;
    }
    // Exactly four characters start a connection. Longer text changes nothing, and each return to
    // four starts another attempt.
    if (paramCharSequence.length() == 4)
    {
      this.activity.passwordDigitOne.setVisibility(0);
      this.activity.passwordDigitTwo.setVisibility(0);
      this.activity.passwordDigitThree.setVisibility(0);
      this.activity.passwordDigitFour.setVisibility(0);
      this.activity.savedPassword = this.activity.passwordEdit.getText().toString();
      // The attempt runs on its own thread against selectedPosition as it is at this moment. Its
      // outcome arrives through refreshHandler.
      new Thread(new SearchDeviceConnectTask(this.activity, this.activity.selectedPosition)).start();
    }
  }
}
