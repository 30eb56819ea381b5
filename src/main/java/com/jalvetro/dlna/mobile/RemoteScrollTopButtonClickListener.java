/*
 * Smoothly scrolls contentScrollView to the vertical offset activity.screenHeight, keeping the
 * horizontal offset at 0.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class RemoteScrollTopButtonClickListener implements View.OnClickListener {
  final RemoteControlActivity activity;

  RemoteScrollTopButtonClickListener(RemoteControlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.contentScrollView.smoothScrollTo(0, activity.screenHeight);
  }
  
}
