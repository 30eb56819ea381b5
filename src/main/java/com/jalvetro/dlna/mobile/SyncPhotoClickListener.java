/*
 * Starts SynchroPhotoActivity with an explicit intent built from the context that SyncMenuView
 * passed in, when the picture entry of that menu is tapped.
 */
package com.jalvetro.dlna.mobile;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class SyncPhotoClickListener implements View.OnClickListener {

  SyncPhotoClickListener(SyncMenuView menu, Context context) {
    this.menu = menu;
    this.context = context;
  }

  private final Context context;
  final SyncMenuView menu;
  
  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(context, SynchroPhotoActivity.class);
    context.startActivity(intent);
  }
  
}
