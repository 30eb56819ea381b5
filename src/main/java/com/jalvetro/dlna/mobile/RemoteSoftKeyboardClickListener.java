/*
 * Click handler that switches the remote control activity to control state 4. The orientation step
 * comes first. Then savedState is written and changeSkinButton hidden before setControlState runs,
 * so the stored state is set ahead of the switch.
 */
package com.jalvetro.dlna.mobile;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

final class RemoteSoftKeyboardClickListener implements View.OnClickListener {
  final RemoteControlActivity activity;

  RemoteSoftKeyboardClickListener(RemoteControlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Landscape only requests portrait; portrait closes the menu. State becomes 4 in both cases.
    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    } else {
      activity.closeMenu();
    }
    activity.savedState = 4;
    activity.changeSkinButton.setVisibility(View.GONE);
    activity.setControlState(4);
  }
  
}
