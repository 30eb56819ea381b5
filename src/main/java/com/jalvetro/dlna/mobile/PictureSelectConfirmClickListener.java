/*
 * Applies the picture chosen in the picker as the remote screen's background, then closes the
 * picker popup. It takes the bitmap from the activity's backgroundLoader and, when one is
 * returned, recycles the old backgroundBitmap before storing and showing the new one.
 */
package com.jalvetro.dlna.mobile;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.View;

final class PictureSelectConfirmClickListener implements View.OnClickListener {
  final RemotePictureSelectClickListener parent;

  PictureSelectConfirmClickListener(RemotePictureSelectClickListener parent) {
    this.parent = parent;
  }

  @SuppressLint("NewApi")
  @Override
  public void onClick(View v) {
    
    // With nothing picked the current background stays; otherwise it is recycled and replaced.
    Bitmap chosen = parent.activity.backgroundLoader.loadBitmap();
    if (chosen != null) {
      if (parent.activity.backgroundBitmap != null) {
        parent.activity.backgroundBitmap.recycle();
      }
      // Keeping the new bitmap in backgroundBitmap lets the next confirm find and recycle it in
      // turn.
      parent.activity.backgroundBitmap = chosen;
      parent.activity.setBackgroundBitmap(chosen);
    }
    
    parent.activity.resultPopup.dismiss();
  }
  
}
