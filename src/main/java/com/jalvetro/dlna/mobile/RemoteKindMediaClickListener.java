/*
 * Handles the local media entry. It sets the title text, marks kind 4 and closes the picker. It
 * then sets the media_bg background and control state 0, switches the control view to media mode
 * and records savedState 1.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class RemoteKindMediaClickListener implements View.OnClickListener {
  final RemoteKindPopupClickListener parent;

  RemoteKindMediaClickListener(RemoteKindPopupClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.activity.controlTopText.setText("本地媒体");
    parent.activity.remoteKindPopup.selectKind(4);
    parent.activity.emptyPopup.dismiss();
    parent.activity.setBackgroundFromResource(R.drawable.media_bg);
    parent.activity.setControlState(0);
    parent.activity.remoteControlView.switchToMediaMode();

    parent.activity.savedState = 1;
  }
  
}
