/*
 * Smoothly moves contentScrollView to a y offset equal to activity.screenHeight, the same scroll
 * the button variant performs.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class RemoteScrollTopClickListener implements View.OnClickListener {
  final RemoteControlActivity activity;

  RemoteScrollTopClickListener(RemoteControlActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View v) {
    activity.contentScrollView.smoothScrollTo(0, activity.screenHeight);
  }

}
