/*
 * Handler that keeps a SearchDeviceActivity reference and handles no messages of its own.
 */
package com.jalvetro.dlna.mobile;

import android.os.Handler;

final class SearchDeviceHandler extends Handler
{
  final SearchDeviceActivity activity;

  SearchDeviceHandler(SearchDeviceActivity activity)
  {
    this.activity = activity;
  }
}
