/*
 * Drives the four-digit PIN entry on SettingUserMessageActivity one character at a time as
 * passwordEdit's text changes. The text length sets how many of pinDot1 to pinDot4 are visible and
 * which slot receives the newest character, and mode and inputStep pick the buffer. Mode 1 takes a
 * PIN and its repeat. Mode 2 takes a first PIN, a new one and its repeat. When a fourth digit ends
 * an entry, inputStep advances or falls back and titles and messages change. On a match the PIN
 * goes to DeviceManager and the activity finishes with RESULT_OK.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalvetro.dlna.app.command2.ConfigStore;
import com.jalvetro.dlna.mobile.media.DeviceManager;

final class PasswordWatcher
  implements TextWatcher
{
  final SettingUserMessageActivity activity;

  PasswordWatcher(SettingUserMessageActivity activity)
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
    // Empty text, as after deleting every digit, hides all dots and stores nothing.
    if (s.length() == 0)
    {
      this.activity.pinDot1.setVisibility(View.INVISIBLE);
      this.activity.pinDot2.setVisibility(View.INVISIBLE);
      this.activity.pinDot3.setVisibility(View.INVISIBLE);
      this.activity.pinDot4.setVisibility(View.INVISIBLE);
    }
    else if (s.length() == 1)
    {
      this.activity.pinDot1.setVisibility(View.VISIBLE);
      this.activity.pinDot2.setVisibility(View.INVISIBLE);
      this.activity.pinDot3.setVisibility(View.INVISIBLE);
      this.activity.pinDot4.setVisibility(View.INVISIBLE);
      // Step 1 fills pinBuffer[0..3] and step 2 fills pinBuffer[4..7]. Step 3, used only in mode
      // 2, fills originalPin[0..3]. At length 1 the whole text is the first digit.
      if (this.activity.mode == 1)
      {
        if (this.activity.inputStep == 1)
          this.activity.pinBuffer[0] = this.activity.passwordEdit.getText().toString();
        else if (this.activity.inputStep == 2)
          this.activity.pinBuffer[4] = this.activity.passwordEdit.getText().toString();
      }
      else if (this.activity.mode == 2)
      {
        if (this.activity.inputStep == 1)
          this.activity.pinBuffer[0] = this.activity.passwordEdit.getText().toString();
        else if (this.activity.inputStep == 2)
          this.activity.pinBuffer[4] = this.activity.passwordEdit.getText().toString();
        else if (this.activity.inputStep == 3)
          this.activity.originalPin[0] = this.activity.passwordEdit.getText().toString();
      }
    }
    else if (s.length() == 2)
    {
      this.activity.pinDot1.setVisibility(View.VISIBLE);
      this.activity.pinDot2.setVisibility(View.VISIBLE);
      this.activity.pinDot3.setVisibility(View.INVISIBLE);
      this.activity.pinDot4.setVisibility(View.INVISIBLE);
      if (this.activity.mode == 1)
      {
        // Only the newest character is stored, and substring(1, 2) is the second one; e.g. typing
        // 5 then 7 in step 1 leaves pinBuffer[0] as "5" and pinBuffer[1] as "7".
        if (this.activity.inputStep == 1)
          this.activity.pinBuffer[1] = this.activity.passwordEdit.getText().toString().substring(1, 2);
        else if (this.activity.inputStep == 2)
          this.activity.pinBuffer[5] = this.activity.passwordEdit.getText().toString().substring(1, 2);
      }
      else if (this.activity.mode == 2)
      {
        if (this.activity.inputStep == 1)
          this.activity.pinBuffer[1] = this.activity.passwordEdit.getText().toString().substring(1, 2);
        else if (this.activity.inputStep == 2)
          this.activity.pinBuffer[5] = this.activity.passwordEdit.getText().toString().substring(1, 2);
        else if (this.activity.inputStep == 3)
          this.activity.originalPin[1] = this.activity.passwordEdit.getText().toString().substring(1, 2);
      }
    }
    else if (s.length() == 3)
    {
      this.activity.pinDot1.setVisibility(View.VISIBLE);
      this.activity.pinDot2.setVisibility(View.VISIBLE);
      this.activity.pinDot3.setVisibility(View.VISIBLE);
      this.activity.pinDot4.setVisibility(View.INVISIBLE);
      if (this.activity.mode == 1)
      {
        if (this.activity.inputStep == 1)
          this.activity.pinBuffer[2] = this.activity.passwordEdit.getText().toString().substring(2, 3);
        else if (this.activity.inputStep == 2)
          this.activity.pinBuffer[6] = this.activity.passwordEdit.getText().toString().substring(2, 3);
      }
      else if (this.activity.mode == 2)
      {
        if (this.activity.inputStep == 1)
          this.activity.pinBuffer[2] = this.activity.passwordEdit.getText().toString().substring(2, 3);
        else if (this.activity.inputStep == 2)
          this.activity.pinBuffer[6] = this.activity.passwordEdit.getText().toString().substring(2, 3);
        else if (this.activity.inputStep == 3)
          this.activity.originalPin[2] = this.activity.passwordEdit.getText().toString().substring(2, 3);
      }
    }
    else if (s.length() == 4)
    {
      this.activity.pinDot1.setVisibility(View.VISIBLE);
      this.activity.pinDot2.setVisibility(View.VISIBLE);
      this.activity.pinDot3.setVisibility(View.VISIBLE);
      this.activity.pinDot4.setVisibility(View.VISIBLE);
      if (this.activity.mode == 1)
      {
        if (this.activity.inputStep == 1)
        {
          // The fourth digit ends the first entry, and with inputStep 2 the next four digits land
          // in pinBuffer[4..7] as the repeat.
          this.activity.pinBuffer[3] = this.activity.passwordEdit.getText().toString().substring(3, 4);
          this.activity.inputStep = 2;
          this.activity.passwordTitleText.setText("请再次输入密码");
        }
        else if (this.activity.inputStep == 2)
        {
          this.activity.pinBuffer[7] = this.activity.passwordEdit.getText().toString().substring(3, 4);
          // checkPassword compares the stored entries for this mode, and on success the first
          // entry is saved.
          if (SettingUserMessageActivity.checkPassword(this.activity.mode, this.activity.pinBuffer, this.activity.originalPin))
          {
            this.activity.resultText.setText("成功");
            // The four one-character strings are joined; e.g. "1", "2", "3", "4" gives "1234".
            DeviceManager.getInstance().setPassword(String.valueOf(this.activity.pinBuffer[0]) + this.activity.pinBuffer[1] + this.activity.pinBuffer[2] + this.activity.pinBuffer[3]);
            ConfigStore.getInstance(this.activity).resetPasswordState();
            Intent intent = new Intent();
            intent.setClass(this.activity, LocalSettingActivity.class);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
          }
          else
          {
            // On a mismatch the flow restarts at step 1. The old slots stay filled until new
            // digits overwrite them.
            this.activity.passwordTitleText.setText("请输入密码");
            this.activity.resultText.setText("密码不匹配,请重新输入");
            this.activity.inputStep = 1;
          }
        }
      }
      else if (this.activity.mode == 2)
      {
        // In mode 2 this branch sets no title, because the inputStep 2 check below sets it in the
        // same call.
        if (this.activity.inputStep == 1)
        {
          this.activity.pinBuffer[3] = this.activity.passwordEdit.getText().toString().substring(3, 4);
          this.activity.resetInput();
          this.activity.inputStep = 2;
        }
        else if (this.activity.inputStep == 2)
        {
          // The second entry is stored, and the inputStep 3 check below then runs on it in this
          // same call.
          this.activity.pinBuffer[7] = this.activity.passwordEdit.getText().toString().substring(3, 4);
          this.activity.resetInput();
          this.activity.inputStep = 3;
          this.activity.passwordTitleText.setText("请再次输入新密码");
        }
        else if (this.activity.inputStep == 3)
        {
          // inputStep is set to 4 first, so neither block below matches on success. On failure it
          // is set back to 3, so the inputStep 3 block runs again.
          this.activity.inputStep = 4;
          this.activity.originalPin[3] = this.activity.passwordEdit.getText().toString().substring(3, 4);
          if (SettingUserMessageActivity.checkPassword(this.activity.mode, this.activity.pinBuffer, this.activity.originalPin))
          {
            this.activity.resultText.setText("成功");
            // Mode 2 saves the step 3 entry from originalPin, not the contents of pinBuffer.
            DeviceManager.getInstance().setPassword(String.valueOf(this.activity.originalPin[0]) + this.activity.originalPin[1] + this.activity.originalPin[2] + this.activity.originalPin[3]);
            Intent intent = new Intent();
            intent.setClass(this.activity, LocalSettingActivity.class);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
          }
          else
          {
            this.activity.resultText.setText("密码不匹配,请重新输入");
            this.activity.inputStep = 3;
          }
        }
      }
      // This runs after the branches above, so it sees the step just reached. After the first mode
      // 2 entry, matchesPin(2) decides between asking for the new PIN and going back to step 1
      // with an error.
      if ((this.activity.inputStep == 2) && (this.activity.mode == 2))
      {
        if (this.activity.matchesPin(2))
        {
          this.activity.passwordTitleText.setText("请输入新密码");
          this.activity.passwordEdit.requestFocus();
        }
        else
        {
          this.activity.passwordEdit.requestFocus();
          this.activity.passwordTitleText.setText("请输入原始密码");
          this.activity.resultText.setText("原始密码输入错误，请重新输入");
          this.activity.inputStep = 1;
        }
      }
      // This also runs in the same call. When matchesPin(3) is true, the message asks for a
      // different PIN and the flow returns to step 2.
      if ((this.activity.inputStep == 3) && (this.activity.mode == 2))
      {
        if (this.activity.matchesPin(3))
        {
          this.activity.passwordTitleText.setText("请输入新密码");
          this.activity.resultText.setText("请输入其它密码，不能使用相同密码");
          this.activity.passwordEdit.requestFocus();
          this.activity.inputStep = 2;
        }
        else
        {
          this.activity.passwordEdit.requestFocus();
        }
      }
      else
      {
        this.activity.passwordEdit.requestFocus();
      }
      // Called after every four-digit entry whatever branch ran, even after finish has been
      // requested.
      this.activity.resetInput();
    }
  }
}
