/*
 * Handles a tap on a video row. It makes the row current and redraws the list, shows the title,
 * resets AppSettings and stores the index and name there, then calls playItem for that position.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.AdapterView;

import com.jalvetro.dlna.app.command2.AppSettings;

final class VideoItemClickListener implements AdapterView.OnItemClickListener {
    final SynchroVideoActivity activity;
    private final ContentItemAdapter adapter;

    VideoItemClickListener(SynchroVideoActivity activity, ContentItemAdapter adapter) {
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
        SynchroVideoActivity.playItem(activity, position);
    }
}
