/*
 * Reads finger motion on the pad and drives the press, move and release commands together with
 * TouchPadView's handler, which owns the delayed press and release.
 */
package com.jalvetro.dlna.mobile.view;

import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

import com.jalvetro.dlna.app.command2.ConnectionManager;

/**
 * Touch pad listener, the same pointer codes as the air mouse: 1 press (200 ms after
 * ACTION_DOWN), 5 "dx dy" for each move after it, 2 release (200 ms after ACTION_UP).
 */
final class TouchPadTouchListener implements View.OnTouchListener {
    final TouchPadView padView;

    TouchPadTouchListener(TouchPadView view) {
        padView = view;
    }

    float lastX;
    float lastY;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            lastX = event.getX();
            lastY = event.getY();
            padView.longPressed = false;
            padView.dragging = false;
            padView.touchCount = 0;
            // Until what 0 arrives and TouchPadHandler sets longPressed, moves only count in
            // touchCount.
            padView.handler.sendEmptyMessageDelayed(0, 200);
            break;
        case MotionEvent.ACTION_MOVE:
            // Deltas are tripled and formatted with Locale.US. For example, x from 100 to 102.5
            // and y from 50 to 49 sends "7.500000 -3.000000".
            String delta = String.format(Locale.US, "%f %f", (event.getX() - lastX) * 3, (event.getY() - lastY) * 3);
            lastX = event.getX();
            lastY = event.getY();
            if (!padView.longPressed) {
                padView.touchCount++;
            } else if (!padView.dragging) {
                ConnectionManager.sendCommand(5, delta);
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            // The pending what 0 is not removed, so a tap shorter than 200 ms still sends 1 and
            // then 2.
            padView.handler.sendEmptyMessageDelayed(1, 200);
            break;
        }
        return true;
    }
}
