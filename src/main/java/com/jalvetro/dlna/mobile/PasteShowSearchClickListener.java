/*
 * Opens SearchDeviceActivity from the paste screen; unlike the other paste buttons it does not
 * finish PasteShowActivity, so that screen stays beneath the search.
 */
package com.jalvetro.dlna.mobile;

import android.content.Intent;
import android.view.View;

final class PasteShowSearchClickListener implements View.OnClickListener {
  final PasteShowActivity activity;

  PasteShowSearchClickListener(PasteShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(activity, SearchDeviceActivity.class);
    activity.startActivity(intent);
  }
  
}
