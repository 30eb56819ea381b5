/*
 * Runs one connection attempt for a device from SearchDeviceActivity.deviceList, using the code in
 * savedPassword. The outcome goes to refreshHandler as message 2457 on success, or as 272 carrying
 * the uuid otherwise.
 */
package com.jalvetro.dlna.mobile;

import android.os.Message;

import com.jalvetro.dlna.app.command2.ConfigStore;
import com.jalvetro.dlna.mobile.media.RemoteActionController;
import com.jalvetro.dlna.model.OdsDevice;

import org.json.JSONException;

final class SearchDeviceConnectTask
  implements Runnable
{
  final SearchDeviceActivity activity;
  private OdsDevice device;

  public SearchDeviceConnectTask(SearchDeviceActivity activity, int position)
  {
    this.activity = activity;
    // The device is fixed at construction, so later changes to deviceList do not change which
    // device is tried.
    this.device = activity.deviceList.get(position);
  }

  @Override
  public final void run()
  {
    // Only a result code of NONE counts as success.
    if ("NONE".equals(RemoteActionController.getInstance().negotiate(this.device, this.activity.savedPassword).code))
    {
      this.activity.deviceManager.setRemoteDevice(this.device);
      String uuid = this.device.uuid;
      String str = this.activity.savedPassword;
      // The uuid and code go to ConfigStore only while searching is true. A JSONException is
      // printed, and the success message is still sent.
      if (this.activity.searching)
      {
        try
        {
          ConfigStore.getInstance(this.activity).addDevice(uuid, str);
        }
        catch (JSONException localJSONException)
        {
          localJSONException.printStackTrace();
        }
      }
      this.activity.refreshHandler.sendEmptyMessage(2457);
    }
    else
    {
      Message localMessage = new Message();
      localMessage.what = 272;
      localMessage.obj = this.device.uuid;
      this.activity.refreshHandler.sendMessage(localMessage);
    }
  }
}
