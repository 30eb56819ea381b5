/*
 * Saves the name typed in usernameEdit as the device name through DeviceManager. It then sets
 * RESULT_OK for the caller, shows a short toast and finishes the activity.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvetro.dlna.mobile.media.DeviceManager;

final class SaveNameClickListener
  implements View.OnClickListener
{
  final SettingUserMessageActivity activity;

  SaveNameClickListener(SettingUserMessageActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    String str = this.activity.usernameEdit.getText().toString();
    // An empty field falls back to the current device name, so renameDevice receives the old name
    // instead of an empty one.
    if ((str == null) || ("".equals(str)))
      str = DeviceManager.getInstance().getDeviceName();
    DeviceManager.getInstance().renameDevice(str);
    Intent intent = new Intent();
    intent.setClass(this.activity, LocalSettingActivity.class);
    // The caller gets RESULT_OK even when the name is unchanged.
    this.activity.setResult(Activity.RESULT_OK, intent);
    Toast.makeText(this.activity, "名称设置成功！", Toast.LENGTH_SHORT).show();
    this.activity.finish();
  }
}
