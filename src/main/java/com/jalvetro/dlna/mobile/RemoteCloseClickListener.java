/*
 * Closes RemoteControlActivity by calling finish when its close control is clicked.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class RemoteCloseClickListener implements View.OnClickListener {
  final RemoteControlActivity activity;

  RemoteCloseClickListener(RemoteControlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
  
}
