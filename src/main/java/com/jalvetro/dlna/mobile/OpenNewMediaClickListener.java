package com.jalvetro.dlna.mobile;

import android.content.Intent;
import android.view.View;

/**
 * Starts OpenNewMediaActivity from the activity held by the holder.
 */
final class OpenNewMediaClickListener implements View.OnClickListener {
  OpenNewMediaClickListener(ActivityHolder host) {
    this.host = host;
  }
  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(host.activity, OpenNewMediaActivity.class);
    host.activity.startActivity(intent);
  }
  final ActivityHolder host;
}
