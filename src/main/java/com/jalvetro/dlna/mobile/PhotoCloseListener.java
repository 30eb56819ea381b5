/*
 * Closes the photo transfer screen by finishing its activity when the close control is tapped.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class PhotoCloseListener implements View.OnClickListener {
	final TransferPhotoActivity activity;

	PhotoCloseListener(TransferPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		this.activity.finish();
	}
}
