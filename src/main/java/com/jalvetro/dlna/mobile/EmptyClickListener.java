/*
 * Click listener holding a MainActivity reference whose onClick takes no action.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener {
  EmptyClickListener(MainActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onClick(View view) {
  }
  final MainActivity activity;
}
