/*
 * Opens the background picture picker at the bottom of the screen. The picker view and its
 * PopupWindow are built on the first click and reused afterwards, with the earlier images hidden
 * on reuse. The cancel, camera and confirm buttons get fresh handlers that reach the activity
 * through this listener. The popup height comes from activity.pictureSelectHeight, which is read
 * only when the window is first created.
 */
package com.jalvetro.dlna.mobile;

import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.jalvetro.dlna.mobile.view.PictureSelectPopupView;

final class RemotePictureSelectClickListener implements View.OnClickListener {
  final RemoteControlActivity activity;

  RemotePictureSelectClickListener(RemoteControlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    if (activity.pictureSelectPopup == null) {
      activity.pictureSelectPopup = new PictureSelectPopupView(activity);
    } else {
      activity.pictureSelectPopup.hideAllImages();
    }
    
    activity.pictureSelectPopup.cancelButton.setOnClickListener(new PictureSelectDismissClickListener(this));
    activity.pictureSelectPopup.cameraButton.setOnClickListener(new PictureSelectCameraClickListener(this));
    activity.pictureSelectPopup.okButton.setOnClickListener(new PictureSelectConfirmClickListener(this));
    

    if (activity.resultPopup == null) {
      activity.resultPopup = new PopupWindow(activity.pictureSelectPopup, LayoutParams.MATCH_PARENT, activity.pictureSelectHeight, true);
    }
    activity.resultPopup.setBackgroundDrawable(new BitmapDrawable());
    activity.resultPopup.showAtLocation(activity.changeSkinButton, Gravity.BOTTOM, 0, 0);
  }
  
}
