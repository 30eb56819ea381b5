/*
 * Click listener that starts a new CameraLoadThread on every click, so repeated clicks can run
 * overlapping browse requests.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class StartScanClickListener implements View.OnClickListener {
  StartScanClickListener(MainActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onClick(View view) {
    new CameraLoadThread(this).start();
  }
  final MainActivity activity;
}
