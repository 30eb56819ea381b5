/*
 * Caches a music row's three TextViews, so MusicListAdapter looks them up once per inflated row.
 */
package com.jalvetro.dlna.mobile;

import android.widget.TextView;

public final class MusicViewHolder {
    public TextView nameView;
    public TextView statusView;
    public TextView titleView;
    final MusicListAdapter adapter;

    public MusicViewHolder(MusicListAdapter adapter) {
        this.adapter = adapter;
    }
}
