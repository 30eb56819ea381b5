/*
 * Carries out the delayed steps of an EmptyMouseView gesture: message 0 marks the touch active,
 * sets dragging from the move counter and sends command 1; message 1 sends command 2 and ends
 * hovering.
 */
package com.jalvetro.dlna.mobile.view;

import android.os.Handler;
import android.os.Message;

import com.jalvetro.dlna.app.command2.ConnectionManager;

final class EmptyMouseHandler extends Handler {
    final EmptyMouseView view;

       EmptyMouseHandler(EmptyMouseView emptyMouseView) {
           view = emptyMouseView;
       }

       @Override
       public final void handleMessage(Message msg) {
           super.handleMessage(msg);
           if(msg.what ==0){
               view.touchActive = true;
               // Two counted moves give 2 < 3, so dragging is set; three or more leave it false.
               if(view.counter < 3){// fewer than 3 moves since ACTION_DOWN
                   view.dragging = true;
                   ConnectionManager.sendCommand(1, "");
               }else{
                   view.dragging = false;
                   ConnectionManager.sendCommand(1, "");
               }

           }else if(msg.what ==1){
               ConnectionManager.sendCommand(2, "");
               view.setHovering(false);
           }
       }
}
