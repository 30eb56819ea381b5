/*
 * Item click handler for the photo grid that only shows a short toast naming the cell by its
 * one-based number, so position 0 shows pic1.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

final class PhotoItemClickListener implements AdapterView.OnItemClickListener {
    final SynchroPhotoActivity activity;

    PhotoItemClickListener(SynchroPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        String temp = "pic" + (position + 1);
        Toast.makeText(activity, temp, Toast.LENGTH_SHORT).show();
    }
}
