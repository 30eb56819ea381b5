/*
 * Passes touches on the attached view to the activity's onTouchEvent and returns false, so the
 * view still receives and handles the event itself.
 */
package com.jalvetro.dlna.mobile;

import android.view.MotionEvent;
import android.view.View;

final class RemoteTouchListener implements View.OnTouchListener {
  final RemoteControlActivity activity;

  RemoteTouchListener(RemoteControlActivity activity) {
    this.activity = activity;
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    activity.onTouchEvent(event);
    return false;
  }
  
}
