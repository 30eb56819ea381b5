/*
 * Feeds the music list from the activity's items, one row per entry. Rows reuse the
 * synchro_video_view layout, with a MusicViewHolder cached in each view's tag. Both markers are
 * hidden on every bind and shown again only for the row at currentIndex.
 */
package com.jalvetro.dlna.mobile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

final class MusicListAdapter extends BaseAdapter {
    final SynchroMusicActivity activity;
    private LayoutInflater inflater;

    public MusicListAdapter(SynchroMusicActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    public final int getCount() {
        return activity.items.size();
    }

    /**
     * getView reads activity.items directly, so this returns null for every position.
     */
    public final Object getItem(int position) {
        return null;
    }

    public final long getItemId(int position) {
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        MusicViewHolder holder;

        // Inflation and the three findViewById lookups happen once per new row; recycled rows take
        // the holder from the tag instead.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.synchro_video_view, null);
            holder = new MusicViewHolder(this);
            holder.titleView = (TextView) convertView.findViewById(R.id.pitch_on);
            holder.statusView = (TextView) convertView.findViewById(R.id.running_status);
            holder.nameView = (TextView) convertView.findViewById(R.id.VideoName);
            convertView.setTag(holder);
        }
        else {
            holder = (MusicViewHolder) convertView.getTag();
        }

        // Hiding first matters for recycling: with currentIndex 2, a view reused from position 2
        // for position 5 would otherwise keep the marker.
        holder.titleView.setVisibility(View.GONE);
        holder.statusView.setVisibility(View.GONE);
        holder.nameView.setText(activity.items.get(position).getName());
        // Highlight the current item; the status marker only shows while a TV is connected
        if (activity.currentIndex == position) {
            holder.titleView.setVisibility(View.VISIBLE);
            if (activity.tvDevice != null) {
                holder.statusView.setVisibility(View.VISIBLE);
            }
        }
        return convertView;
    }
}
