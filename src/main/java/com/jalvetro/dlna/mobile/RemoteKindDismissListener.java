/*
 * Whenever the kind picker closes, the image beside the title goes back to tip_bottom, undoing the
 * tip_top set when the picker opened.
 */
package com.jalvetro.dlna.mobile;

import android.widget.PopupWindow;

final class RemoteKindDismissListener implements PopupWindow.OnDismissListener {
  final RemoteKindPopupClickListener parent;

  RemoteKindDismissListener(RemoteKindPopupClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onDismiss() {
    parent.activity.controlTopImage.setBackgroundResource(R.drawable.tip_bottom);
  }
  
}
