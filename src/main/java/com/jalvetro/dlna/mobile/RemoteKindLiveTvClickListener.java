/*
 * Handles the live TV entry: it marks kind 2, closes the picker and sets control state 1. Unlike
 * the other entries, it leaves the title, background and control view mode unchanged.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class RemoteKindLiveTvClickListener implements View.OnClickListener {
  final RemoteKindPopupClickListener parent;

  RemoteKindLiveTvClickListener(RemoteKindPopupClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    parent.activity.remoteKindPopup.selectKind(2);
    parent.activity.emptyPopup.dismiss();
    parent.activity.setControlState(1);

    parent.activity.savedState = 1;
  }
  
}
