/*
 * Handles the vodItem entry. It sets the title text, marks kind 3, closes the picker and sets the
 * vod_bg background and control state 0. It switches the control view to media mode, as the local
 * media entry does, and records savedState 1.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class RemoteKindVideoClickListener implements View.OnClickListener {
  final RemoteKindPopupClickListener parent;

  RemoteKindVideoClickListener(RemoteKindPopupClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.activity.controlTopText.setText("视频点播");
    parent.activity.remoteKindPopup.selectKind(3);
    parent.activity.emptyPopup.dismiss();
    parent.activity.setBackgroundFromResource(R.drawable.vod_bg);
    parent.activity.setControlState(0);
    parent.activity.remoteControlView.switchToMediaMode();

    parent.activity.savedState = 1;
  }
  
}
