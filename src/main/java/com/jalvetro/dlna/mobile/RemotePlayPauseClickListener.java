/*
 * Toggles the activity's menu, closing it when menuOpened is set and opening it otherwise.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class RemotePlayPauseClickListener implements View.OnClickListener {
  final RemoteControlActivity activity;

  RemotePlayPauseClickListener(RemoteControlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.menuOpened) {
      activity.closeMenu();
    } else {
      activity.openMenu();
    }
  }
  
}
