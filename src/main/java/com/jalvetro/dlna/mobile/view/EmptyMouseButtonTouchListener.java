/*
 * Touch listener for a button in EmptyMouseView: on press it highlights the view's rightText with
 * the selected background and white text and sends command 3; on release or cancel it restores the
 * normal background and color_selected text and sends command 4.
 */
package com.jalvetro.dlna.mobile.view;

import android.graphics.Color;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.jalvetro.dlna.app.command2.ConnectionManager;
import com.jalvetro.dlna.mobile.R;

final class EmptyMouseButtonTouchListener implements View.OnTouchListener {
    final EmptyMouseView view;

    EmptyMouseButtonTouchListener(EmptyMouseView emptyMouseView) {
        view = emptyMouseView;
    }

    /**
     * Returns true for every action, so the view keeps getting the rest of the gesture and its own
     * onTouchEvent never runs.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("TFMSI", "ACTION_DOWN");
                view.rightText.setBackgroundResource(R.drawable.common_button_selected);
                view.rightText.setTextColor(Color.WHITE);
                ConnectionManager.sendCommand(3, "");
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                Log.d("TFMSI", "ACTION_UP");
                view.rightText.setBackgroundResource(R.drawable.common_button);
                view.rightText.setTextColor(view.getResources().getColor(R.color.color_selected));
                ConnectionManager.sendCommand(4, "");
                break;
            default:
                break;
        }
        return true;
    }
}
