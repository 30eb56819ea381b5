package com.jalvetro.dlna.mobile;

import android.annotation.SuppressLint;
import android.view.View;

final class PictureSelectConfirmClickListener implements View.OnClickListener {
  final RemotePictureSelectClickListener parent;

  PictureSelectConfirmClickListener(RemotePictureSelectClickListener parent) {
    this.parent = parent;
  }

  @SuppressLint("NewApi")
  @Override
  public void onClick(View v) {
    
    // The current background is recycled and cleared before the new one loads.
    if (parent.activity.backgroundBitmap != null) {
      parent.activity.backgroundBitmap.recycle();
      parent.activity.backgroundBitmap = null;
    }
    
    parent.activity.backgroundBitmap = parent.activity.backgroundLoader.loadBitmap();
    parent.activity.setBackgroundBitmap(parent.activity.backgroundBitmap);
    
    // The popup closes only after the new background is applied.
    parent.activity.resultPopup.dismiss();
  }
  
}
