/*
 * Routes tab selections for MainInfoContainerActivity to startPageHelper, except when the user
 * leaves tab index 4 while TransferManager.isStreaming() returns true. In that case it shows a
 * confirm dialog. Its OK listener stops the stream before switching, and its cancel listener only
 * dismisses the dialog.
 */
package com.jalvetro.dlna.mobile;

import android.app.AlertDialog;

import com.jalvetro.dlna.mobile.media.TransferManager;

final class BackKeyHandler implements OnTabSelectedListener {
  BackKeyHandler(MainInfoContainerActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onTabSelected(int which) {
    // Only a move away from tab 4 is guarded; reselecting tab 4 or moving between other tabs
    // switches at once.
    if (activity.currentIndex == 4 && which != 4) {
      TransferManager transferManager = TransferManager.getInstance();
      boolean stopped = transferManager.isStreaming();
      if (stopped) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("系统提示");
        builder.setMessage("是否退出投屏？");
        builder.setPositiveButton("确定", new ExitConfirmOkListener(this, which));
        builder.setNegativeButton("取消", new ExitCancelListener(this));
        builder.create().show();
      } else {
        MainInfoContainerActivity.startPageHelper(activity, which);
      }
    } else {
      MainInfoContainerActivity.startPageHelper(activity, which);
    }
  }
  final MainInfoContainerActivity activity;
}
