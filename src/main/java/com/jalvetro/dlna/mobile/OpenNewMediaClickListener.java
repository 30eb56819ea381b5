/*
 * Click listener that starts OpenNewMediaActivity using the context held by its BreakPointView
 * host, not the clicked view's context.
 */
package com.jalvetro.dlna.mobile;

import android.content.Intent;
import android.view.View;

final class OpenNewMediaClickListener implements View.OnClickListener {
  OpenNewMediaClickListener(BreakPointView host) {
    this.host = host;
  }
  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(host.context, OpenNewMediaActivity.class);
    host.context.startActivity(intent);
  }
  final BreakPointView host;
}
