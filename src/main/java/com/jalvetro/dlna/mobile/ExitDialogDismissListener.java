/*
 * Dialog button listener for MainInfoContainerActivity that only dismisses the dialog; it neither
 * finishes the activity nor touches the stream.
 */
package com.jalvetro.dlna.mobile;

import android.content.DialogInterface;

final class ExitDialogDismissListener implements DialogInterface.OnClickListener {
  ExitDialogDismissListener(MainInfoContainerActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
  final MainInfoContainerActivity activity;
}
