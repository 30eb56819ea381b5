/*
 * Handles the app entry in the kind picker. It sets the title text, marks kind 1 as selected and
 * closes the picker. It then sets the app_bg background and control state 0, puts the control view
 * in app mode and records savedState 1.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class RemoteKindAppClickListener implements View.OnClickListener {
  final RemoteKindPopupClickListener parent;

  RemoteKindAppClickListener(RemoteKindPopupClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.activity.controlTopText.setText("我的应用");
    parent.activity.remoteKindPopup.selectKind(1);
    parent.activity.emptyPopup.dismiss();
    parent.activity.setBackgroundFromResource(R.drawable.app_bg);
    parent.activity.setControlState(0);
    parent.activity.remoteControlView.switchToAppMode();

    parent.activity.savedState = 1;
  }
  
}
