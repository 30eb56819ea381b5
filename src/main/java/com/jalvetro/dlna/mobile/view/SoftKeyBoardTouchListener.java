/*
 * Turns soft keyboard key presses into text commands sent through ConnectionManager, and wraps
 * each press in the owner's remoteManager beginPress and endPress calls.
 */
package com.jalvetro.dlna.mobile.view;

import android.view.MotionEvent;
import android.view.View;

import com.jalvetro.dlna.app.command2.ConnectionManager;

/**
 * One listener shared by the forty keys: on ACTION_DOWN it sends code 84 with the key's
 * character, from the key's id (btn_softkeyboard_char_a is "a", btn_softkeyboard_5 is "5").
 */
final class SoftKeyBoardTouchListener implements View.OnTouchListener {
    final SoftKeyBoardView owner;

    SoftKeyBoardTouchListener(SoftKeyBoardView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.remoteManager.beginPress();
            // The view's id must have a resource entry name that starts with btn_softkeyboard_.
            // For example, btn_softkeyboard_enter leaves enter, which becomes a newline below.
            String key = v.getResources().getResourceEntryName(v.getId()).substring("btn_softkeyboard_".length());
            if (key.startsWith("char_")) {
                key = key.substring(5);
            } else if (key.equals("enter")) {
                key = "\n";
            } else if (key.equals("del")) {
                key = "\b";
            } else if (key.equals("space")) {
                key = " ";
            } else if (key.equals("dot")) {
                key = ".";
            }
            ConnectionManager.sendCommand(84, key);
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            owner.remoteManager.endPress();
        }
        return false;
    }
}
