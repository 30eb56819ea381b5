/*
 * Closes the dialog on any button press and does nothing else.
 */
package com.jalvetro.dlna.mobile;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnClickListener {
	final IndexActivity activity;

	DialogDismissListener(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog,
			int which) {
		dialog.dismiss();
	}
}
