/*
 * Repeats a held key: while surfaceView reports keyCode pressed, it sends keyCode with a rising
 * index as text, then sleeps 200 ms.
 */
package com.jalvetro.dlna.mobile.view;

import com.jalvetro.dlna.app.command2.ConnectionManager;

final class HandShankSurfaceRunnable implements Runnable {
    final HandShankSurfaceView surfaceView;
    private final int keyCode;

    HandShankSurfaceRunnable(HandShankSurfaceView handShankSurfaceView, int keyCode) {
        surfaceView = handShankSurfaceView;
        this.keyCode = keyCode;
    }

    @Override
    public final void run() {
        int index = 0;
        // Checked before each send, so a key held through three passes sends "0", "1", "2" and the
        // loop stops once the key is released.
        while(surfaceView.isKeyPressed(keyCode)){
            try {
                ConnectionManager.sendCommand(keyCode, String.valueOf(index));
                index++;
                Thread.sleep(200);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
