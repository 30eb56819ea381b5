/*
 * Opens ManageActivity for the local device, passing "MOBILE" as the "device" extra and starting
 * it from the DeviceListView's context.
 */
package com.jalvetro.dlna.mobile;

import android.content.Intent;
import android.view.View;

final class MobileDeviceClickListener implements View.OnClickListener {
	final DeviceListView view;
	
	MobileDeviceClickListener(DeviceListView view){
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.view.context, ManageActivity.class);
		intent.putExtra("device", "MOBILE");
		this.view.context.startActivity(intent);
	}
}
