package com.jalvetro.dlna.mobile;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.view.View;

import com.jalvetro.dlna.mobile.view.RemoteKindPopupView;

/**
 * Switches the remote screen to control state 1 and opens the remote-kind popup with kind 2
 * preselected.
 */
final class RemoteKindButtonListener
  implements View.OnClickListener
{
  final RemoteControlActivity activity;

  RemoteKindButtonListener(RemoteControlActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    Configuration configuration = this.activity.getResources().getConfiguration();
    // In landscape the menu is left as is and portrait is requested instead.
    if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE)
      this.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    else
      this.activity.closeMenu();
    // The skin button is shown only in the touch pad state.
    this.activity.changeSkinButton.setVisibility(View.GONE);
    // The popup is built on the first click and reused afterwards.
    if (this.activity.remoteKindPopup == null)
      this.activity.remoteKindPopup = new RemoteKindPopupView(this.activity);
    this.activity.savedState = 1;
    this.activity.remoteKindPopup.selectKind(2);
    this.activity.setControlState(1);
  }
}
