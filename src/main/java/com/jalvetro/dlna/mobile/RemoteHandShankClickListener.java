/*
 * Click handler that switches the remote control activity to control state 5. After the
 * orientation step, it writes savedState and hides changeSkinButton before setControlState runs,
 * so the stored value matches the state being applied.
 */
package com.jalvetro.dlna.mobile;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

final class RemoteHandShankClickListener implements View.OnClickListener {
  final RemoteControlActivity activity;

  RemoteHandShankClickListener(RemoteControlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    // Portrait only requests landscape; landscape closes the menu. State becomes 5 in both cases.
    if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
      activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    } else {
      activity.closeMenu();
    }
    activity.savedState = 5;
    activity.changeSkinButton.setVisibility(View.GONE);
    activity.setControlState(5);
  }
  
}
