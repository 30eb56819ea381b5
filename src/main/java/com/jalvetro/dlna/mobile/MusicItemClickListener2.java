package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.AdapterView;

final class MusicItemClickListener2 implements AdapterView.OnItemClickListener {
	final TransferMusicActivity activity;

	MusicItemClickListener2(TransferMusicActivity transferMusicActivity) {
		this.activity = transferMusicActivity;
	}

	/**
	 * Row taps do nothing; selection changes come only from each row's checkbox listener.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

	}

}
