/*
 * Uses the button's label as the slideshow state. When the label reads 自动轮播, a click sends command
 * 1010 with the current page and switches the label to 停止轮播; when it reads 停止轮播, a click sends
 * 1011 and switches back. Any other label makes the click do nothing.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

import com.jalvetro.dlna.app.command2.ConnectionManager;

final class SlideshowToggleListener implements View.OnClickListener {
    final SynchroPhotoControlActivity activity;

    SlideshowToggleListener(SynchroPhotoControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String carouselState = activity.autoCarouselText.getText().toString();
        if ("自动轮播".equals(carouselState)) {
            ConnectionManager.sendCommand(1010, String.valueOf(activity.currentPage));
            activity.autoCarouselText.setText("停止轮播");
        }
        else if ("停止轮播".equals(carouselState)) {
            ConnectionManager.sendCommand(1011, "");
            activity.autoCarouselText.setText("自动轮播");
        }
    }
}
