/*
 * Previous button for the music screen. It steps currentIndex back by one, then updates the
 * highlight, name label and AppSettings and calls playItem, as the item-click listener does.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

import com.jalvetro.dlna.app.command2.AppSettings;

final class MusicPrevClickListener implements View.OnClickListener {
    final SynchroMusicActivity activity;
    private final MusicListAdapter adapter;

    MusicPrevClickListener(SynchroMusicActivity activity, MusicListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // Nothing happens at index 0 (the first item) or -1 (nothing chosen); from index 3 the
        // step goes to 2.
        if ((activity.currentIndex != -1) && (activity.currentIndex != 0)) {
            activity.currentIndex--;
            adapter.notifyDataSetChanged();
            activity.movieNameText.setText(activity.items.get(activity.currentIndex).getName());
            AppSettings.reset();
            AppSettings.setCurrent(activity.currentIndex, activity.items.get(activity.currentIndex).getName());
            SynchroMusicActivity.playItem(activity, activity.currentIndex);
        }
    }
}
