package com.jalvetro.dlna.mobile;

import android.view.View;

final class PictureSelectDismissClickListener implements View.OnClickListener {
  final RemotePictureSelectClickListener parent;

  PictureSelectDismissClickListener(RemotePictureSelectClickListener parent) {
    this.parent = parent;
  }

  @Override
  public void onClick(View v) {
    // Closes the picker without changing the background; the preset tapped is dropped.
    parent.activity.backgroundLoader.load(null);
    parent.activity.resultPopup.dismiss();
  }
  
}
