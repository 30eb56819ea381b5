package com.jalvetro.dlna.mobile;

import android.content.res.Configuration;
import android.view.View;

/**
 * Switches the remote screen to the touch pad, control state 2.
 */
final class TouchPadButtonListener
  implements View.OnClickListener
{
  final RemoteControlActivity activity;

  TouchPadButtonListener(RemoteControlActivity paramRemoteControlActivity)
  {
    this.activity = paramRemoteControlActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Configuration localConfiguration = this.activity.getResources().getConfiguration();
    // In landscape (2) portrait is requested instead of closing the menu.
    if (localConfiguration.orientation == 2)
      this.activity.setRequestedOrientation(1);
    else
      this.activity.closeMenu();
    this.activity.savedState = 2;
    // 0 is VISIBLE; skin changes are offered only in this state.
    this.activity.changeSkinButton.setVisibility(0);
    this.activity.setBackgroundFromResource(R.drawable.touch_pad_bg);
    this.activity.setControlState(2);
  }
}
