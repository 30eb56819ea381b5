/*
 * Stores the tapped row as the activity's selectedIndex. It then calls notifyDataSetChanged so
 * every visible row is redrawn through getView.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.AdapterView;

final class TransferVideoItemClickListener implements AdapterView.OnItemClickListener {
	final TransferVideoActivity activity;
	private final VideoListAdapter adapter;

	TransferVideoItemClickListener(TransferVideoActivity activity, VideoListAdapter videoListAdapter) {
		this.activity = activity;
		this.adapter = videoListAdapter;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
		this.activity.selectedIndex = position;
		this.adapter.notifyDataSetChanged();
	}

}
