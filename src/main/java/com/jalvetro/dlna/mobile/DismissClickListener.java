/*
 * Click listener that closes the given DialogActivity by calling finish on it, whichever view was
 * clicked.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class DismissClickListener implements View.OnClickListener {
	final DialogActivity activity;

	DismissClickListener(DialogActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		this.activity.finish();
	}
}
