package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.AdapterView;

final class PhotoItemClickListener2 implements AdapterView.OnItemClickListener {
	final TransferPhotoActivity activity;

	PhotoItemClickListener2(TransferPhotoActivity activity) {
		this.activity = activity;
	}

	/**
	 * Does nothing; photo rows get their own click listener in PhotoListAdapter.getView.
	 */
	@Override
	public final void onItemClick(AdapterView<?> parent, View view,
			int position, long id) {
	}

}
