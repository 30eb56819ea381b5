package com.jalvetro.dlna.app.command2;

import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.model.OdsDevice;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Sends command packets (code and text) to a device's port 8022, one connection a packet, in
 * order, on one sender thread.
 */
public final class ConnectionManager {

    static final int PORT = 8022;

    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    private ConnectionManager() {
    }

    /** A command to the connected device. */
    public static void sendCommand(int code, String text) {
        OdsDevice remote = DeviceManager.getInstance().getRemoteDevice();
        if (remote != null) {
            sendMessage(remote.ipAddress, code, text);
        }
    }

    /** A key event to the connected device. */
    public static void sendKeyEvent(int code, String text) {
        sendCommand(code, text);
    }

    /** A command to the device at ip. */
    public static void sendMessage(String ip, int code, String text) {
        sender.execute(new PacketSendRunnable(ip, code, text));
    }
}
