package com.jalvetro.dlna.mobile;

import android.view.View;

final class BrowseBackListener implements View.OnClickListener {
	final ControlManageActivity activity;

	BrowseBackListener(ControlManageActivity remoteControlActivity) {
		this.activity = remoteControlActivity;
	}

	/**
	 * Back moves up one folder through navigateToParent and doesn't close the screen.
	 */
	@Override
	public final void onClick(View v) {
		this.activity.navigateToParent();
	}

}
