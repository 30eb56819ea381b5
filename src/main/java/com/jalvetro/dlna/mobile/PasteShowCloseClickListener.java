/*
 * Click handler that finishes the owning PasteShowActivity, closing the paste screen.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class PasteShowCloseClickListener implements View.OnClickListener {
  final PasteShowActivity activity;

  PasteShowCloseClickListener(PasteShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.finish();
  }
  
}
