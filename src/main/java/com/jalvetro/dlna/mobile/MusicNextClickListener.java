/*
 * Next button for the music screen. It moves currentIndex forward by one and then repeats the
 * item-click steps for the new index: list redraw, name label, AppSettings update and playItem.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

import com.jalvetro.dlna.app.command2.AppSettings;

final class MusicNextClickListener implements View.OnClickListener {
    final SynchroMusicActivity activity;
    private final MusicListAdapter adapter;

    MusicNextClickListener(SynchroMusicActivity activity, MusicListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The last item stays put: with 5 items, index 4 is not advanced. From -1, where nothing
        // is chosen yet, the index advances to 0.
        if (activity.currentIndex != activity.items.size() - 1) {
            activity.currentIndex++;
            adapter.notifyDataSetChanged();
            activity.movieNameText.setText(activity.items.get(activity.currentIndex).getName());
            AppSettings.reset();
            AppSettings.setCurrent(activity.currentIndex, activity.items.get(activity.currentIndex).getName());
            SynchroMusicActivity.playItem(activity, activity.currentIndex);
        }
    }
}
