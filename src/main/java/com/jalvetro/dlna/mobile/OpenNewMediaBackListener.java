/*
 * Click handler that calls finish on the owning OpenNewMediaActivity, closing that screen.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class OpenNewMediaBackListener implements View.OnClickListener {
  final OpenNewMediaActivity activity;
  
  OpenNewMediaBackListener(OpenNewMediaActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
  
}
