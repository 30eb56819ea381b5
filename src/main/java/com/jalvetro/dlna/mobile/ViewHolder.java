/*
 * Caches one device row's subviews so DeviceListAdapter.getView can reuse a recycled row without
 * looking them up again.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

final class ViewHolder {
	ViewHolder(DeviceListAdapter adapter) {
		this.adapter = adapter;
	}

	View connectContainer;
	ImageView icon;
	TextView nameView;
	ProgressBar progressBar;
	TextView resultText;
	final DeviceListAdapter adapter;
}
