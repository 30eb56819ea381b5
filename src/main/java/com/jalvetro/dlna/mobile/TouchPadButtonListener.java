/*
 * Switches RemoteControlActivity to the touch pad state. It closes the menu, or requests portrait
 * in landscape, then records state 2, shows the skin button, sets the touch pad background and
 * calls setControlState(2).
 */
package com.jalvetro.dlna.mobile;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

final class TouchPadButtonListener
  implements View.OnClickListener
{
  final RemoteControlActivity activity;

  TouchPadButtonListener(RemoteControlActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    Configuration configuration = this.activity.getResources().getConfiguration();
    // In landscape portrait is requested instead of closing the menu.
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
      this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    else
      this.activity.closeMenu();
    // Both savedState and setControlState get 2 here, whereas RemoteKindButtonListener uses 1 for
    // both.
    this.activity.savedState = 2;
    // Skin changes are offered only in this state.
    this.activity.changeSkinButton.setVisibility(View.VISIBLE);
    this.activity.setBackgroundFromResource(R.drawable.touch_pad_bg);
    this.activity.setControlState(2);
  }
}
