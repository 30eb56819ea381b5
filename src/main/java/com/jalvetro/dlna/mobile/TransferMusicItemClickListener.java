/*
 * Item-click handler for the music list that does nothing. Selection goes through each row's check
 * box and MusicCheckChangeListener instead.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.AdapterView;

final class TransferMusicItemClickListener implements AdapterView.OnItemClickListener {
	final TransferMusicActivity activity;

	TransferMusicItemClickListener(TransferMusicActivity transferMusicActivity) {
		this.activity = transferMusicActivity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
