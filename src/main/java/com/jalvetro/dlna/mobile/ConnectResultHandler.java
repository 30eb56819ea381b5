package com.jalvetro.dlna.mobile;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.jalvetro.dlna.app.command2.ConfigStore;

final class ConnectResultHandler extends Handler
{
  final SearchDeviceActivity activity;

  ConnectResultHandler(SearchDeviceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void handleMessage(Message msg)
  {
    // 2457 marks a successful connection; every other what is treated as a failure.
    if (msg.what == 2457)
    {
      this.activity.deviceAdapter.notifyDataSetChanged();
      Intent localIntent = new Intent();
      localIntent.setClass(this.activity, LocalSettingActivity.class);
      // -1 is RESULT_OK.
      this.activity.setResult(-1, localIntent);
      this.activity.finish();
    }
    else
    {
      // obj must be a String uuid or null. When present, the device's saved entry is removed.
      String str = (String)msg.obj;
      if (str != null)
        ConfigStore.getInstance(this.activity).removeDevice(str);
      Toast.makeText(this.activity, "连接失败", 1).show();
      this.activity.finish();
    }
  }
}
