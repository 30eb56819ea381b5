/*
 * Back button for the music screen; a click only finishes SynchroMusicActivity.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class FinishClickListener implements View.OnClickListener {
    final SynchroMusicActivity activity;

    FinishClickListener(SynchroMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
