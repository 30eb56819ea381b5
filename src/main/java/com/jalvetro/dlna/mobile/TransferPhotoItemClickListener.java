/*
 * Item-click handler for the photo list that does nothing. Photo rows get their own
 * PhotoRowClickListener in the adapter.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.AdapterView;

final class TransferPhotoItemClickListener implements AdapterView.OnItemClickListener {
	final TransferPhotoActivity activity;

	TransferPhotoItemClickListener(TransferPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	}

}
