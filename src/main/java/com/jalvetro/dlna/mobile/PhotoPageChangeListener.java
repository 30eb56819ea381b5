/*
 * Keeps the photo control screen in step with the pager. For each newly selected page it stores
 * the index and shows a one-based counter, for example 3 / 10 for position 2 of 10 pages. It then
 * sends command 1009 with the zero-based index.
 */
package com.jalvetro.dlna.mobile;

import android.support.v4.view.ViewPager;

import com.jalvetro.dlna.app.command2.ConnectionManager;

final class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final SynchroPhotoControlActivity activity;

    PhotoPageChangeListener(SynchroPhotoControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        activity.currentPage = position;
        activity.pageNumText.setText((position + 1) + " / " + activity.pageViews.size());
        ConnectionManager.sendCommand(1009, String.valueOf(position));
    }
}
