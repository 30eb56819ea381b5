/*
 * Starts SynchroMusicActivity with an explicit intent built from the context that SyncMenuView
 * passed in, when the music entry of that menu is tapped.
 */
package com.jalvetro.dlna.mobile;

import android.content.Context;
import android.content.Intent;
import android.view.View;

final class SyncMusicClickListener implements View.OnClickListener {

  SyncMusicClickListener(SyncMenuView menu, Context context) {
    this.menu = menu;
    this.context = context;
  }

  private final Context context;
  final SyncMenuView menu;
  
  @Override
  public void onClick(View v) {
    Intent intent = new Intent();
    intent.setClass(context, SynchroMusicActivity.class);
    context.startActivity(intent);
  }
  
}
