/*
 * On cancel, closes the multi-play screen and empties its checked list, so no row stays marked as
 * chosen.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final MoreScreenToPlayActivity activity;
	
	CloseClickListener(MoreScreenToPlayActivity activity){
		this.activity = activity;
	}
	
	//取消关闭
	@Override
	public final void onClick(View v) {
		this.activity.finish();
		this.activity.checked.clear();
	}
}
