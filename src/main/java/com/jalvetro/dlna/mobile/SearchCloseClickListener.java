/*
 * Click listener that closes SearchDeviceActivity through finish and sets no result of its own.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class SearchCloseClickListener
  implements View.OnClickListener
{
  final SearchDeviceActivity activity;

  SearchCloseClickListener(SearchDeviceActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onClick(View v)
  {
    this.activity.finish();
  }
}
