package com.jalvetro.dlna.app.command2;

import com.jalvetro.dlna.app.command.TcpSender;
import com.jalvetro.dlna.protocol.Packet;

/**
 * Sends one command packet, the code and its text, to the port 8022 of the device at ip.
 */
final class PacketSendRunnable implements Runnable {
    final String ip;
    final int code;
    final String text;

    PacketSendRunnable(String ip, int code, String text) {
        this.ip = ip;
        this.code = code;
        this.text = text;
    }

    @Override
    public final void run() {
        try {
            Packet packet = new Packet();
            packet.sequence = code;
            packet.payload = text.getBytes("UTF-8");
            packet.length = packet.payload.length;
            TcpSender.write(ip, ConnectionManager.PORT, packet);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
