/*
 * Receives projected frames. startServer() binds port 8023 on the host address with a backlog of
 * 1. run() then accepts one sender at a time and passes each length-prefixed image to the listener
 * as a ScreenFrame. startServer() must precede start(); if binding failed, run() returns at once.
 * stopServer() closes the listening socket, so the loop ends once the current sender, if any,
 * disconnects.
 */
package com.jalvetro.dlna.app.trans;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import org.cybergarage.net.HostInterface;

/**
 * Receives projected frames on the host address, port 8023: each an int32 length and the image.
 */
public final class TransferServer extends Thread {

	static final int PORT = 8023;

	private FrameListener listener;

	private ServerSocket serverSocket;

	public void setListener(FrameListener listener) {
		this.listener = listener;
	}

	public void startServer() {
		try {
			serverSocket = new ServerSocket(PORT, 1, InetAddress.getByName(HostInterface.getHostAddress()));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void run() {
		while (serverSocket != null && !serverSocket.isClosed()) {
			try {
				Socket socket = serverSocket.accept();
				DataInputStream in = new DataInputStream(socket.getInputStream());
				try {
					while (true) {
						byte[] data = new byte[in.readInt()];
						in.readFully(data);
						if (listener != null) {
							listener.onFrame(new ScreenFrame(data));
						}
					}
				} catch (IOException e) {
					// A read error or end of stream (readInt throws EOFException) ends this
					// sender; the loop then goes back to accept the next one.
					socket.close();
				}
			} catch (IOException e) {
				// closed
			}
		}
	}

	public void stopServer() {
		try {
			if (serverSocket != null) {
				serverSocket.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
