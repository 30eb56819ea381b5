/*
 * Closes the music transfer screen by finishing its activity when the close control is tapped.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class MusicCloseListener implements View.OnClickListener {
	final TransferMusicActivity activity;

	MusicCloseListener(TransferMusicActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
