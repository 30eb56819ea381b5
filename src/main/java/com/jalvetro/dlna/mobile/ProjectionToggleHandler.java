/*
 * Applies connect and disconnect results for ProjectionToggleView: what 0 sets the checked icon
 * and what 1 the unchecked one. Every message, whatever its code, dismisses a pending progress
 * dialog.
 */
package com.jalvetro.dlna.mobile;

import android.os.Handler;
import android.os.Message;

final class ProjectionToggleHandler extends Handler {
	final ProjectionToggleView owner;

	ProjectionToggleHandler(ProjectionToggleView owner) {
		this.owner = owner;
	}

	public final void handleMessage(Message message) {
		int what = message.what;
		if (what == 1)
			owner.checkBox.setButtonDrawable(R.drawable.tv_no_checked);
		else if(what == 0)
			owner.checkBox.setButtonDrawable(R.drawable.tv_checked);
		if (owner.progressDialog != null)
			owner.progressDialog.dismiss();
	}
}
