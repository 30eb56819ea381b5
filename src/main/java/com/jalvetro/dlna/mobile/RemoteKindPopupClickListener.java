/*
 * Opens the kind picker below the remote screen's title. On each click it sets the title arrow to
 * tip_top and creates the picker view and its PopupWindow on first use, reusing them afterwards.
 * It then rebinds the four entry handlers and shows the popup as a drop-down. The entry handlers
 * reach the activity through this listener, and RemoteKindDismissListener restores the arrow when
 * the popup closes.
 */
package com.jalvetro.dlna.mobile;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.jalvetro.dlna.mobile.view.RemoteKindPopupView;

final class RemoteKindPopupClickListener implements View.OnClickListener {
  final RemoteControlActivity activity;

  RemoteKindPopupClickListener(RemoteControlActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.controlTopImage.setBackgroundResource(R.drawable.tip_top);
    if (activity.remoteKindPopup == null) {
      activity.remoteKindPopup = new RemoteKindPopupView(activity);
    }
    
    // The entry listeners are replaced on every open, so each one always points at the listener
    // that opened the picker most recently.
    activity.remoteKindPopup.appsItem.setOnClickListener(new RemoteKindAppClickListener(this));
    activity.remoteKindPopup.livetvItem.setOnClickListener(new RemoteKindLiveTvClickListener(this));
    activity.remoteKindPopup.vodItem.setOnClickListener(new RemoteKindVideoClickListener(this));
    activity.remoteKindPopup.localmediaItem.setOnClickListener(new RemoteKindMediaClickListener(this));
    
    if (activity.emptyPopup == null) {
      activity.emptyPopup = new PopupWindow(activity.remoteKindPopup, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
    }
    
    activity.emptyPopup.setOutsideTouchable(false);
    activity.emptyPopup.setBackgroundDrawable(new BitmapDrawable());
    
    // Center the popup horizontally under the title text
    int viewWidth = activity.controlTopText.getWidth();
    int popWidth = activity.emptyPopup.getWidth();
    int offsetX = viewWidth / 2 - popWidth / 2;
    
    activity.emptyPopup.showAsDropDown(activity.controlTopText, offsetX, 0);
    // The dismiss listener is set after showing; it still runs on every later dismissal, including
    // the ones the entry handlers trigger.
    activity.emptyPopup.setOnDismissListener(new RemoteKindDismissListener(this));
  }
  
}
