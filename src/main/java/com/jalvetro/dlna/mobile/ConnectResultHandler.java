/*
 * Handles the outcome of a connection attempt posted to SearchDeviceActivity's handler, and ends
 * the search screen either way.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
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
    // SearchDeviceConnectTask sends 2457 on success, and the activity then returns RESULT_OK to
    // its caller.
    if (msg.what == 2457)
    {
      this.activity.deviceAdapter.notifyDataSetChanged();
      Intent intent = new Intent();
      intent.setClass(this.activity, LocalSettingActivity.class);
      this.activity.setResult(Activity.RESULT_OK, intent);
      this.activity.finish();
    }
    else
    {
      // Any other what is a failure, and obj carries the device uuid, whose saved entry is removed
      // before the failure toast.
      String uuid = (String)msg.obj;
      if (uuid != null)
        ConfigStore.getInstance(this.activity).removeDevice(uuid);
      Toast.makeText(this.activity, "连接失败", Toast.LENGTH_LONG).show();
      this.activity.finish();
    }
  }
}
