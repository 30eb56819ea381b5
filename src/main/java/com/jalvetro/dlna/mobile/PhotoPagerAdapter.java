/*
 * Pages through the control activity's prebuilt pageViews list, where each page object is the view
 * itself. A view is added to the pager when instantiated and removed when destroyed, and
 * isViewFromObject compares by identity. No state is saved or restored.
 */
package com.jalvetro.dlna.mobile;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

final class PhotoPagerAdapter extends PagerAdapter {
    final SynchroPhotoControlActivity activity;

    PhotoPagerAdapter(SynchroPhotoControlActivity activity) {
        this.activity = activity;
    }

    public final void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView(activity.pageViews.get(position));
    }

    public final void finishUpdate(View container) {
    }

    public final int getCount() {
        return activity.pageViews.size();
    }

    /**
     * This keeps the inherited default, which reports every item as unchanged, so
     * notifyDataSetChanged does not rebuild pages that already exist.
     */
    public final int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView(activity.pageViews.get(position));
        return activity.pageViews.get(position);
    }

    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    public final Parcelable saveState() {
        return null;
    }

    public final void startUpdate(View container) {
    }
}
