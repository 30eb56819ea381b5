/*
 * Cancel-button listener for the exit-projection dialog built by BackKeyHandler; it only dismisses
 * the dialog, leaving the stream and the current tab unchanged.
 */
package com.jalvetro.dlna.mobile;

import android.content.DialogInterface;

final class ExitCancelListener implements DialogInterface.OnClickListener {
  ExitCancelListener(BackKeyHandler listener) {
    this.listener = listener;
  }
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
  final BackKeyHandler listener;
}
