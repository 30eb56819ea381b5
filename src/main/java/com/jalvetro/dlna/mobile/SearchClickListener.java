/*
 * Opens SearchDeviceActivity from the search row of DeviceListView, using the view's context to
 * start it.
 */
package com.jalvetro.dlna.mobile;

import android.content.Intent;
import android.view.View;

final class SearchClickListener implements View.OnClickListener {
	final DeviceListView view;
	
	SearchClickListener(DeviceListView view){
		this.view = view;
	}
	
	@Override
	public final void onClick(View v) {
		Intent intent = new Intent();
		intent.setClass(this.view.context, SearchDeviceActivity.class);
		this.view.context.startActivity(intent);
	}
}
