package com.jalvetro.dlna.mobile;

import android.view.View;

/**
 * Closes the local settings screen.
 */
final class LocalSettingCloseListener implements View.OnClickListener {
	final LocalSettingActivity activity;

	LocalSettingCloseListener(LocalSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
