/*
 * Starts work for one break point row. With no remote device available from DeviceManager it shows
 * a long toast. Otherwise it runs a VideoProgressRunnable for the stored view and position on a
 * new thread, keeping that work off the UI thread.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.Toast;

import com.jalvetro.dlna.mobile.media.DeviceManager;

final class RemoteConnectClickListener implements View.OnClickListener {
  public RemoteConnectClickListener(final BreakPointView view, final int position) {
    this.view = view;
    this.position = position;
  }
  
  private int position;
  final BreakPointView view;

  @Override
  public void onClick(View v) {
    if (DeviceManager.getInstance().getRemoteDevice() == null) {
      Toast.makeText(view.getContext(), "无法获取连接的远程设备！", Toast.LENGTH_LONG).show();
    } else {
      Thread thread = new Thread(new VideoProgressRunnable(view, position));
      thread.start();
    }
  }
  
}
