package com.jalvetro.dlna.mobile;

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

  RemoteKindButtonListener(RemoteControlActivity paramRemoteControlActivity)
  {
    this.activity = paramRemoteControlActivity;
  }

  @Override
  public final void onClick(View paramView)
  {
    Configuration localConfiguration = this.activity.getResources().getConfiguration();
    // Orientation 2 is landscape: there the menu is left as is and portrait (1) is requested
    // instead.
    if (localConfiguration.orientation == 2)
      this.activity.setRequestedOrientation(1);
    else
      this.activity.closeMenu();
    // 8 is GONE; the skin button is shown only in the touch pad state.
    this.activity.changeSkinButton.setVisibility(8);
    // The popup is built on the first click and reused afterwards.
    if (this.activity.remoteKindPopup == null)
      this.activity.remoteKindPopup = new RemoteKindPopupView(this.activity);
    this.activity.savedState = 1;
    this.activity.remoteKindPopup.selectKind(2);
    this.activity.setControlState(1);
  }
}
