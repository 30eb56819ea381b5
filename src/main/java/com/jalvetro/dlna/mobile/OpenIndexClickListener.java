/*
 * Click listener that starts IndexActivity from MainActivity with an explicit intent; each click
 * issues a new start request.
 */
package com.jalvetro.dlna.mobile;

import android.content.Intent;
import android.view.View;

final class OpenIndexClickListener implements View.OnClickListener {
  OpenIndexClickListener(MainActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(activity, IndexActivity.class);
    activity.startActivity(intent);
  }
  final MainActivity activity;
}
