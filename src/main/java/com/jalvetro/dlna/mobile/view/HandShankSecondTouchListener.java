/*
 * Sends command 14 when a finger goes down on a HandShankView control and 15 on lift or cancel;
 * other actions send nothing.
 */
package com.jalvetro.dlna.mobile.view;

import android.view.MotionEvent;
import android.view.View;

import com.jalvetro.dlna.app.command2.ConnectionManager;

final class HandShankSecondTouchListener implements View.OnTouchListener {
    final HandShankView view;

    HandShankSecondTouchListener(HandShankView handShankView) {
        view = handShankView;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ConnectionManager.sendCommand(14, "");
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            ConnectionManager.sendCommand(15, "");
        }
        // False hands the event on to the view's own onTouchEvent.
        return false;
    }
}
