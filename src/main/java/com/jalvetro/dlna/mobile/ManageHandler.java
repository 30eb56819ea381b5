/*
 * Handler bound to a ManageActivity that overrides no message handling.
 */
package com.jalvetro.dlna.mobile;

import android.os.Handler;

final class ManageHandler extends Handler {
  ManageHandler(ManageActivity activity) {
    this.activity = activity;
  }
  final ManageActivity activity;
}
