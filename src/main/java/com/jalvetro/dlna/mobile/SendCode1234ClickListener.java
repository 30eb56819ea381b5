/*
 * Click listener that acts only when MainActivity holds a non-null pendingMessage. It builds a new
 * TcpSender from pendingMessage and pendingCount and sends one Packet carrying the bytes of "1234"
 * with sequence 1.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

import com.jalvetro.dlna.app.command.TcpSender;
import com.jalvetro.dlna.protocol.Packet;

final class SendCode1234ClickListener implements View.OnClickListener {
  SendCode1234ClickListener(MainActivity activity) {
    this.activity = activity;
  }
  @Override
  public final void onClick(View view) {
    if (activity.pendingMessage != null) {
      TcpSender sender = new TcpSender(activity.pendingMessage,
          activity.pendingCount);
      Packet packet = new Packet();
      packet.sequence = 1;
      packet.payload = "1234".getBytes();
      // Length follows the encoded payload: 4 bytes for these digits.
      packet.length = packet.payload.length;
      sender.send(packet);
    }
  }
  final MainActivity activity;
}
