package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Caches a row's child views so that getView does not look them up again on every bind.
 */
final class ViewHolder {
	private ViewHolder(DeviceListAdapter adapter) {
		this.adapter = adapter;
	}

	/**
	 * The byte parameter is ignored. It only selects this package-visible constructor, which
	 * delegates to the private one.
	 */
	ViewHolder(DeviceListAdapter adapter, byte ignored) {
		this(adapter);
	}

	View connectContainer;
	ImageView icon;
	TextView nameView;
	ProgressBar progressBar;
	TextView resultText;
	final DeviceListAdapter adapter;
}
