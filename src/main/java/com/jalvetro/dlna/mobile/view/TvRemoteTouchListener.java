/*
 * Turns touches on the live-TV remote's keys into paired command codes. onTouch looks up the key's
 * down code through downCode and sends it with ConnectionManager.sendCommand on press. On release
 * or cancel it sends the code plus one. Each pair is bracketed by the owner's remoteManager
 * beginPress and endPress. Views whose id has no code are ignored.
 */
package com.jalvetro.dlna.mobile.view;

import android.view.MotionEvent;
import android.view.View;

import com.jalvetro.dlna.mobile.R;
import com.jalvetro.dlna.app.command2.ConnectionManager;

/**
 * One listener shared by the live-TV keys, chosen by view id: the key's down code on ACTION_DOWN
 * and the next code on ACTION_UP (the README's code table).
 */
final class TvRemoteTouchListener implements View.OnTouchListener {
    /**
     * Supplies remoteManager, whose press state is opened on ACTION_DOWN and closed on ACTION_UP
     * or ACTION_CANCEL.
     */
    final TvRemoteControlView owner;

    TvRemoteTouchListener(TvRemoteControlView owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // Looked up on every event, so a view that is not a key returns false before any command
        // goes out.
        int code = downCode(v.getId());
        if (code == 0) {
            return false;
        }
        // Any other action, such as ACTION_MOVE, sends nothing and leaves the press state alone.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            owner.remoteManager.beginPress();
            ConnectionManager.sendCommand(code, "");
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            owner.remoteManager.endPress();
            // The release code is the down code plus one: the one key sends 56 on press and 57 on
            // release. Cancel sends it too, so a press that is taken away from the view is still
            // closed.
            ConnectionManager.sendCommand(code + 1, "");
        }
        // Returning false leaves the event unconsumed, so the view's own touch handling still
        // runs.
        return false;
    }

    /** The key's down code; 0 for a view that is not a key. */
    static int downCode(int id) {
        // Every down code is even, so a release code (odd) never equals another key's down code.
        // The digits one to zero take 56 to 74, and the other keys 76 to 82 and 36 to 42.
        switch (id) {
        case R.id.tv_remote_no_one_button:
            return 56;
        case R.id.tv_remote_no_two_button:
            return 58;
        case R.id.tv_remote_no_three_button:
            return 60;
        case R.id.tv_remote_no_four_button:
            return 62;
        case R.id.tv_remote_no_five_button:
            return 64;
        case R.id.tv_remote_no_six_button:
            return 66;
        case R.id.tv_remote_no_seven_button:
            return 68;
        case R.id.tv_remote_no_eight_button:
            return 70;
        case R.id.tv_remote_no_nine_button:
            return 72;
        case R.id.tv_remote_no_zero_button:
            return 74;
        case R.id.tv_remote_message_button:
            return 76;
        case R.id.tv_remote_channel_up_button:
            return 78;
        case R.id.tv_remote_channel_down_button:
            return 80;
        case R.id.tv_remote_exit_button:
            return 82;
        case R.id.tv_remote_back_button:
            return 36;
        case R.id.tv_remote_voice_quiet:
            return 38;
        case R.id.tv_remote_voice_up_button:
            return 40;
        case R.id.tv_remote_voice_down_button:
            return 42;
        }
        return 0;
    }
}
