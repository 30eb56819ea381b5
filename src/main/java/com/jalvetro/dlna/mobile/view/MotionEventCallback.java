/*
 * Single-method callback that hands a MotionEvent to its implementer.
 */
package com.jalvetro.dlna.mobile.view;

import android.view.MotionEvent;

public interface MotionEventCallback {
    void onMotionEvent(MotionEvent event);
}
