/*
 * Handler that, for any message, rewrites ManageActivity's description text with the selected file
 * count and the total selected size in megabytes.
 */
package com.jalvetro.dlna.mobile;

import android.os.Handler;
import android.os.Message;

final class ManageCountHandler extends Handler {
  ManageCountHandler(ManageActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void handleMessage(Message msg) {
    super.handleMessage(msg);
    // Integer division truncates: 5,500,000 bytes gives 5 MB, and anything under 1,048,576 bytes
    // shows 0.
    long mb = ManageActivity.totalSelectedSize / (1024 * 1024);
    activity.describeText.setText(activity.selectedCount + "个文件，共" + mb
        + "MB");
  }
  final ManageActivity activity;
}
