/*
 * Follows the same flow as the mobile button but targets LOCAL_TV. With clipboard content present,
 * ControlManageActivity opens for that device; otherwise a long toast is shown. The paste screen
 * finishes either way.
 */
package com.jalvetro.dlna.mobile;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvetro.dlna.app.command2.ClipboardStore;

final class PasteShowTvClickListener implements View.OnClickListener {
  final PasteShowActivity activity;

  PasteShowTvClickListener(PasteShowActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (ClipboardStore.getInstance().getContent() != null) {
      Intent intent = new Intent();
      intent.setClass(activity, ControlManageActivity.class);
      intent.putExtra("device", "LOCAL_TV");
      activity.startActivity(intent);
      activity.finish();
    } else {
      Toast.makeText(activity, "无粘贴内容，请重新选择", Toast.LENGTH_LONG).show();
      activity.finish();
    }
  }
  
}
