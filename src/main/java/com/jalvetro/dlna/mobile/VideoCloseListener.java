/*
 * Closes the video transfer screen by finishing its activity when the close control is tapped.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class VideoCloseListener implements View.OnClickListener {
	final TransferVideoActivity activity;

	VideoCloseListener(TransferVideoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
