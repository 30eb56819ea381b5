/*
 * Listens on a TCP port of the host's current address, reads each client connection to its end and
 * turns the bytes into one Packet for the shared RequestQueue. The constructor binds the socket,
 * start launches the accept loop on its own thread, and close shuts the socket, which makes the
 * loop exit. Connections are handled one at a time on that thread, so a slow client delays the
 * next one.
 */
package com.jalvetro.dlna.protocol;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;

import org.cybergarage.net.HostInterface;
import org.cybergarage.util.Debug;

/**
 * Socket Server Provider
 *
 * Provide TCP 网络通信在服务端的具体实现
 */
public final class SocketServer implements Runnable {
	
	private ServerSocket serverSocket = null;
	private InetAddress localAddress = null;
	private int port = 0;
	/**
	 * Read timeout for each accepted client, in milliseconds.
	 */
	private int timeout = 30 * 1000;
	private boolean running = false;
	private Thread thread = null;

	private RequestQueue requestQueue;

	/**
	 * Reads until end of stream or any error, then joins the chunks; reads of 4096 and 100 bytes
	 * give one 4196-byte array. After an error, the bytes read so far are kept.
	 */
	private static byte[] readAll(InputStream stream) {
		int totalLength = 0;
		ArrayList<byte[]> list = new ArrayList<byte[]>();
		byte[] buf = new byte[4096];
		while (true) {
			try {
				int bytes = stream.read(buf);
				if (bytes > 0) {
					byte[] tmpBuf = new byte[bytes];
					System.arraycopy(buf,0,tmpBuf,0,bytes);
					list.add(tmpBuf);
					totalLength += bytes;
				} else {
					break;
				}
			} catch (Throwable e) {
				e.printStackTrace();
				break;
			}
		}
		byte[] targetBuf = new byte[totalLength];
		int start = 0;
		for (int i=0;i<list.size();i++) {
			byte[] tmp = list.get(i);
			System.arraycopy(tmp, 0, targetBuf, start, tmp.length);
			start += tmp.length;
		}
		return targetBuf;
	}

	/**
	 * Socket server 构造函数
	 * 构造函数用于启动Socket Server侦听
	 */
	public SocketServer(Context context) {
		// If the queue does not exist yet, it is created here, so its handler binds to the looper
		// of the thread constructing this server.
		this.requestQueue = RequestQueue.getInstance(context);
		HostInterface.refresh();
		String [] bindAddresses = {HostInterface.getHostAddress()};
		if (bindAddresses.length > 0) {
			bind(bindAddresses[0]);
			try {
				localAddress = InetAddress.getByName(bindAddresses[0]);
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}
		}
		
	}
	
	/**
	 * 使用指定Ip地址和固定端口8022来创建ServerSocket
	 */
	private boolean bind(String bindAddr) {
		boolean state = true;
        // A backlog of 0 makes ServerSocket use its default queue length. When a socket is already
        // bound, bind does nothing and reports true.
        int backlog = 0;
        if (serverSocket == null) {
            try {
                localAddress = InetAddress.getByName(bindAddr);
                port = 8022;
                serverSocket = new ServerSocket(port, backlog, localAddress);
                state = true;
            } catch (IOException e) {
                state = false;
            }
        }
        return state;
    }
	
	private Socket acceptClient() {
		Socket clientSocket = null;
		if (serverSocket != null) {
			try {
				clientSocket = serverSocket.accept();
				// The timeout makes readAll give up on a silent client after 30 seconds instead of
				// blocking the accept loop.
				clientSocket.setSoTimeout(timeout);
			} catch (Exception e) {
				clientSocket = null;
			}
		}
		return clientSocket;
	}
	
	/**
	 * Closing the socket makes a blocked accept fail. The loop then sees a null or closed socket
	 * and ends.
	 */
	public final boolean close() {
		boolean state = true;
		if (serverSocket != null) {
			try {
				serverSocket.close();
				serverSocket = null;
				localAddress = null;
				port = 0;
			} catch (Exception e) {
				Debug.warning(e);
				state = false;
			}
		}
		return state;
	}
	
	/**
	 * Returns false and starts no thread when binding in the constructor failed.
	 */
	public final boolean start() {
		boolean state = true;
		if (serverSocket == null) {
			state = false;
		} else {
			this.running = true;
			thread = new Thread(this);
			thread.start();
		}
		return state;
	}
	
	@Override
	public final void run() {
		boolean isOK = serverSocket != null;
		if (isOK) {
			while (running) {
				try {
					Debug.message("accept ...");
					Socket sock = acceptClient();
					
					if (sock != null) {
						Debug.message("sock = " + sock.getRemoteSocketAddress());
					} else if (serverSocket == null || serverSocket.isClosed()) {
						break;
					} else {
						// this accept failed; the server goes on listening
						continue;
					}
					
					InputStream in = sock.getInputStream();
					byte[] data = readAll(in);
					// Closing the socket's input stream also closes the socket itself.
					if (in != null) in.close();
					
					if (requestQueue != null) {
						try {
							// Each connection yields at most one packet. Data that does not parse
							// is dropped without notice.
							Packet first = Packet.parse(data);
							if (first != null) {
								requestQueue.enqueue(first);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (Exception e) {
					// Any other error, such as failing to open the input stream, stops the accept
					// loop until start is called again.
					Debug.warning(e);
					break;
				}
			}
		}
	}
}
