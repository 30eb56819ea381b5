/*
 * Handles a tap on a music row. It makes the row the current index and redraws the list so the
 * highlight moves, then shows the track name, resets AppSettings and stores the index and name
 * there, and finally calls playItem for that position.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.AdapterView;

import com.jalvetro.dlna.app.command2.AppSettings;

final class MusicItemClickListener implements AdapterView.OnItemClickListener {
    final SynchroMusicActivity activity;
    private final MusicListAdapter adapter;

    MusicItemClickListener(SynchroMusicActivity activity, MusicListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.currentIndex = position;
        adapter.notifyDataSetChanged();
        activity.movieNameText.setText(activity.items.get(position).getName());
        AppSettings.reset();
        AppSettings.setCurrent(activity.currentIndex, activity.items.get(position).getName());
        SynchroMusicActivity.playItem(activity, position);
    }
}
