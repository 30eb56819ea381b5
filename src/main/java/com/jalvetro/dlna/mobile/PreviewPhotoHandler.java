/*
 * Shows each screen frame that reaches the UI thread by decoding the frame's bytes into a bitmap
 * and putting it in the activity's photoView. Messages whose obj is not a ScreenFrame, frames with
 * null data, and bytes that fail to decode all leave the current image in place.
 */
package com.jalvetro.dlna.mobile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;

import com.jalvetro.dlna.app.trans.ScreenFrame;

final class PreviewPhotoHandler extends Handler {
  final PreviewPhotoActivity activity;

  PreviewPhotoHandler(PreviewPhotoActivity activity) {
    this.activity = activity;
  }

  @Override
  public void handleMessage(Message msg) {
    Object obj = msg.obj;
    if (obj instanceof ScreenFrame) {
      ScreenFrame frame = (ScreenFrame) obj;
      byte[] data = frame.data;
      if (data != null) {
        
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inInputShareable = true;
        
        System.currentTimeMillis();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opts);
        if (bitmap != null) {
          // Release the previously shown frame before displaying the new one
          Drawable draw = activity.photoView.getDrawable();
          if (draw instanceof BitmapDrawable) {
            BitmapDrawable bmpDraw = (BitmapDrawable) draw;
            Bitmap b = bmpDraw.getBitmap();
            // Detaching the old bitmap from the view before recycling it keeps the view from
            // drawing a recycled bitmap.
            activity.photoView.setImageBitmap(null);
            if (b != null && !b.isRecycled()) {
              b.recycle();
            }
          }
          activity.photoView.setImageBitmap(bitmap);
          System.currentTimeMillis();
        }
      }
    }
  }
}
