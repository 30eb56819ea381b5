/*
 * Runs HttpServer.serve for one accepted socket on its own thread, so a long download doesn't
 * block accepting other clients.
 */
package com.jalvetro.dlna.media;

import java.net.Socket;

/**
 * Serves one connection that the HttpServer accepted.
 */
final class HttpClientRunnable implements Runnable {
	final HttpServer server;
	final Socket client;

	HttpClientRunnable(HttpServer server, Socket client) {
		this.server = server;
		this.client = client;
	}

	@Override
	public final void run() {
		server.serve(client);
	}
}
