/*
 * Click handler that opens ManageActivity from the DeviceListView's context, with the string extra
 * "device" set to "TV".
 */
package com.jalvetro.dlna.mobile;

import android.content.Intent;
import android.view.View;

final class TvDeviceClickListener implements View.OnClickListener {
	final DeviceListView view;
	
	TvDeviceClickListener(DeviceListView view){
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		// Clipboard content is cleared before opening the view with device "TV".
		if(null != this.view.clipboard.getContent()) {
			this.view.clipboard.clear();
		}
		
		// An explicit intent built with setClass, so ManageActivity needs no intent filter to be
		// reached.
		Intent intent = new Intent();
		intent.setClass(this.view.context, ManageActivity.class);
		intent.putExtra("device", "TV");
		this.view.context.startActivity(intent);
	}
}
