/*
 * Back button for the photo picker; a click finishes SynchroPhotoActivity without sending
 * anything.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class PhotoFinishClickListener implements View.OnClickListener {
    final SynchroPhotoActivity activity;

    PhotoFinishClickListener(SynchroPhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
