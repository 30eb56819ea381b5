/*
 * Buffers incoming screen frames and hands them to the preview activity's handler from a separate
 * thread. onFrame, called by the frame source, wraps each frame in a Message obtained from
 * activity.handler and puts it in a queue of at most 5. run loops while activity.active, taking at
 * most one message per pass and sending it to the handler.
 */
package com.jalvetro.dlna.mobile;

import android.os.Message;

import com.jalvetro.dlna.app.trans.FrameListener;
import com.jalvetro.dlna.app.trans.ScreenFrame;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

final class PreviewPhotoDispatchThread extends Thread implements FrameListener {
  final PreviewPhotoActivity activity;
  
  PreviewPhotoDispatchThread(PreviewPhotoActivity activity) {
    this.activity = activity;
  }

  private BlockingQueue<Message> messageQueue = new ArrayBlockingQueue<Message>(5);
  
  @Override
  public void onFrame(ScreenFrame frame) {
    // A size above 4 means all 5 slots are taken and add would throw, so one message is taken out
    // first to free a slot.
    if (messageQueue.size() > 4) {
      // Queue is full: drop the oldest frame to make room for the new one
      try {
        messageQueue.take().obj = null;
        Message msg = activity.handler.obtainMessage();
        msg.obj = frame;
        messageQueue.add(msg);
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    } else {
      Message msg = activity.handler.obtainMessage();
      msg.obj = frame;
      messageQueue.add(msg);
    }
  }
  
  @Override
  public void run() {
    while (activity.active) {
      int size = messageQueue.size();
      if (size > 0) {
        try {
          Message msg = messageQueue.take();
          activity.handler.sendMessage(msg);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
      // With 2 or fewer messages waiting, the loop pauses 30 ms; with 3 or more it goes round at
      // once, so a backlog of 4 drains without sleeping.
      if (size <= 2) {
        try {
          Thread.sleep(30);
        } catch (InterruptedException e) {
          e.printStackTrace();
        }
      }
    }
  }
}
