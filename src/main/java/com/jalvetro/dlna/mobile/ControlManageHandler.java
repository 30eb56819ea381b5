/*
 * Handler that keeps a ControlManageActivity reference and handles no messages of its own.
 */
package com.jalvetro.dlna.mobile;

import android.os.Handler;

final class ControlManageHandler extends Handler
{
  final ControlManageActivity activity;

  ControlManageHandler(ControlManageActivity activity)
  {
    this.activity = activity;
  }
}
