/*
 * Turns finger motion on EmptyMouseView into relative pointer moves. ACTION_DOWN resets the view's
 * counter and flags, turns hovering on and queues message 0 on uiHandler 200 ms ahead; until
 * touchActive is set, moves are only counted. After that, each move is sent as command 5 unless
 * dragging was set. ACTION_UP and CANCEL queue message 1 200 ms ahead.
 */
package com.jalvetro.dlna.mobile.view;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

import com.jalvetro.dlna.app.command2.ConnectionManager;

final class EmptyMouseTouchListener implements View.OnTouchListener {
    final EmptyMouseView mouseView;

    EmptyMouseTouchListener(EmptyMouseView view) {
        mouseView = view;
    }

    /**
     * Position of the previous event, rewritten on every move so each delta covers only the step
     * since the last event.
     */
    float lastX;
    float lastY;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            Log.d("TFMSI", "ACTION_DOWN");
            lastX = event.getX();
            lastY = event.getY();
            mouseView.touchActive = false;
            mouseView.dragging = false;
            mouseView.setHovering(true);
            mouseView.counter = 0;
            mouseView.uiHandler.sendEmptyMessageDelayed(0, 200);
            break;
        case MotionEvent.ACTION_MOVE:
            // Movement is scaled by 3 and sent as "dx dy". For example, a 2 px move right gives
            // "6.000000 0.000000", with a dot for decimals in every locale.
            float deltaX = (event.getX() - lastX) * 3;
            float deltaY = (event.getY() - lastY) * 3;
            String delta = String.format(Locale.US, "%f %f", deltaX, deltaY);
            Log.d("TFMSI", "ACTION_MOVE      " + delta);
            lastX = event.getX();
            lastY = event.getY();
            // Moves before touchActive is set are only counted; that counter is what later decides
            // dragging.
            if(!mouseView.touchActive){
                mouseView.counter ++;
            }else{
                if(!mouseView.dragging){
                    if (delta != null) {
                        ConnectionManager.sendCommand(5, delta);
                    }
                }
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            Log.d("TFMSI", "ACTION_UP");
            mouseView.uiHandler.sendEmptyMessageDelayed(1, 200);
            break;
        }
        return true;
    }
}
