/*
 * Reuses the title's click handling by calling performClick on controlTopText, so this control
 * triggers whatever the title's listener does.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class RemoteSelectClickListener implements View.OnClickListener {
  final RemoteControlActivity activity;

  RemoteSelectClickListener(RemoteControlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.controlTopText.performClick();
  }
  
}
