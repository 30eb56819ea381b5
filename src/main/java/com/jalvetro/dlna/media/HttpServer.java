/*
 * Minimal file HTTP server. The constructor binds port 8192 on the host address and starts a
 * daemon accept thread, and each accepted socket is served on its own thread. serve() reads the
 * request line, skips the headers, and treats the decoded request path, without its leading slash,
 * as an absolute file path. It answers 404, or 200 with the file length, and sends the body unless
 * the method is HEAD. Every response closes the connection.
 */
package com.jalvetro.dlna.media;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;

import org.cybergarage.net.HostInterface;

/**
 * Serves this device's files over HTTP, each at its URL-encoded absolute path (MediaLoader.buildUrl).
 */
public final class HttpServer implements Runnable {

	private final ServerSocket serverSocket;

	/** Binds the host address, port 8192, and starts serving. */
	public HttpServer() throws IOException {
		serverSocket = new ServerSocket(8192, 50, InetAddress.getByName(HostInterface.getHostAddress()));
		Thread thread = new Thread(this, "media-http");
		thread.setDaemon(true);
		thread.start();
	}

	public void run() {
		while (!serverSocket.isClosed()) {
			try {
				Socket client = serverSocket.accept();
				new Thread(new HttpClientRunnable(this, client)).start();
			} catch (IOException e) {
				// closed
			}
		}
	}

	public void stop() {
		try {
			serverSocket.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	void serve(Socket client) {
		try {
			InputStream in = client.getInputStream();
			String request = readLine(in);
			// Skips header lines up to the blank one; readLine also returns "" at end of stream,
			// so a closed connection ends this loop too.
			while (readLine(in).length() > 0) {
				// headers are not needed
			}
			String[] parts = request.split(" ");
			OutputStream out = client.getOutputStream();
			// Example: the request line "GET /%2Fsdcard%2Fx.mp4 HTTP/1.1" gives parts[1]
			// "/%2Fsdcard%2Fx.mp4", which decodes to the file /sdcard/x.mp4; a request line
			// without a space gives 404.
			File file = parts.length > 1 ? new File(URLDecoder.decode(parts[1].substring(1), "utf-8")) : null;
			if (file == null || !file.isFile()) {
				out.write("HTTP/1.1 404 Not Found\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".getBytes("UTF-8"));
			} else {
				out.write(("HTTP/1.1 200 OK\r\nContent-Type: application/octet-stream\r\nContent-Length: " + file.length()
						+ "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
				if (!"HEAD".equals(parts[0])) {
					FileInputStream fin = new FileInputStream(file);
					byte[] buffer = new byte[8192];
					for (int n = fin.read(buffer); n >= 0; n = fin.read(buffer)) {
						out.write(buffer, 0, n);
					}
					fin.close();
				}
			}
			out.flush();
			client.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static String readLine(InputStream in) throws IOException {
		StringBuilder line = new StringBuilder();
		// Stops at '\n' or end of stream and drops '\r', so lines ending in CRLF or LF read the
		// same; each byte becomes one char.
		for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
			if (c != '\r') {
				line.append((char) c);
			}
		}
		return line.toString();
	}
}
