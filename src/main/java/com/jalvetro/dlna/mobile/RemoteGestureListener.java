/*
 * Forwards every motion event from a custom view to the activity's onTouch, passing null as the
 * view, so touch handling stays in RemoteControlActivity.
 */
package com.jalvetro.dlna.mobile;

import android.view.MotionEvent;

import com.jalvetro.dlna.mobile.view.MotionEventCallback;

final class RemoteGestureListener implements MotionEventCallback {
  final RemoteControlActivity activity;

  RemoteGestureListener(RemoteControlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onMotionEvent(MotionEvent event) {
    activity.onTouch(null, event);
  }
  
}
