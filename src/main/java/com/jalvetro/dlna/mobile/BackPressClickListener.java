/*
 * Click listener that passes every click to the activity's onBackPressed, so the view acts like
 * the system back key.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class BackPressClickListener implements View.OnClickListener {
  BackPressClickListener(MainInfoContainerActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onClick(View view) {
    activity.onBackPressed();
  }
  final MainInfoContainerActivity activity;
}
