/*
 * Click listener that opens MoreScreenToPlayActivity from MainInfoContainerActivity through an
 * explicit intent, with no extras or flags set.
 */
package com.jalvetro.dlna.mobile;

import android.content.Intent;
import android.view.View;

final class OpenMoreScreenClickListener implements View.OnClickListener {
  OpenMoreScreenClickListener(MainInfoContainerActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onClick(View view) {
    Intent intent = new Intent();
    intent.setClass(activity, MoreScreenToPlayActivity.class);
    activity.startActivity(intent);
  }
  final MainInfoContainerActivity activity;
}
