/*
 * Click handler that finishes the SynchroVideoActivity it was built with. It sends no command and
 * changes no other state.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

/**
 * 点击后关闭 SynchroVideoActivity
 */
final class VideoFinishClickListener implements android.view.View.OnClickListener {

	final SynchroVideoActivity activity;
	
	VideoFinishClickListener(SynchroVideoActivity activity) {
		
		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 *      .
	 */
	@Override
	public final void onClick(View view) {

		activity.finish();
	}
}
