/*
 * Part of the stand-in for the UPnP library (not served by any registry): the little HTTP, XML
 * and SOAP that device descriptions and RemoteAction calls need.
 */
package org.cybergarage.upnp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.cybergarage.util.Debug;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

final class Http {

	static final class Response {
		final int status;
		final String type;
		final String body;

		Response(int status, String type, String body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	interface Handler {
		Response handle(String method, String path, String body);
	}

	/** A small HTTP server on the host address; one request per connection. */
	static final class Server extends Thread {
		final ServerSocket socket;
		final Handler handler;

		Server(String host, Handler handler) throws IOException {
			socket = new ServerSocket(0, 50, InetAddress.getByName(host));
			this.handler = handler;
			setDaemon(true);
		}

		int port() {
			return socket.getLocalPort();
		}

		@Override
		public void run() {
			while (!socket.isClosed()) {
				try {
					final Socket client = socket.accept();
					new Thread() {
						@Override
						public void run() {
							serve(client);
						}
					}.start();
				} catch (IOException e) {
					Debug.warning(e);
				}
			}
		}

		void serve(Socket client) {
			try {
				InputStream in = client.getInputStream();
				String[] request = readLine(in).split(" ");
				int length = 0;
				for (String line = readLine(in); line.length() > 0; line = readLine(in)) {
					if (line.toLowerCase().startsWith("content-length:")) {
						length = Integer.parseInt(line.substring(15).trim());
					}
				}
				byte[] body = new byte[length];
				for (int n = 0; n < length;) {
					int r = in.read(body, n, length - n);
					if (r < 0) {
						break;
					}
					n += r;
				}
				Response response = handler.handle(request[0], request[1], new String(body, "UTF-8"));
				byte[] data = response.body.getBytes("UTF-8");
				OutputStream out = client.getOutputStream();
				out.write(("HTTP/1.1 " + response.status + (response.status == 200 ? " OK" : " Error")
						+ "\r\nContent-Type: " + response.type + "; charset=\"utf-8\"\r\nContent-Length: "
						+ data.length + "\r\nConnection: close\r\n\r\n").getBytes("UTF-8"));
				out.write(data);
				out.flush();
			} catch (Exception e) {
				Debug.warning(e);
			} finally {
				try {
					client.close();
				} catch (IOException e) {
					Debug.warning(e);
				}
			}
		}

		void close() {
			try {
				socket.close();
			} catch (IOException e) {
				Debug.warning(e);
			}
		}
	}

	static String readLine(InputStream in) throws IOException {
		ByteArrayOutputStream line = new ByteArrayOutputStream();
		for (int c = in.read(); c >= 0 && c != '\n'; c = in.read()) {
			if (c != '\r') {
				line.write(c);
			}
		}
		return line.toString("UTF-8");
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
			out.write(buffer, 0, n);
		}
		in.close();
		return out.toByteArray();
	}

	static InputStream get(URL url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(10000);
		return conn.getInputStream();
	}

	static Response post(URL url, String soapAction, String body) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(60000);
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		conn.setRequestProperty("Content-Type", "text/xml; charset=\"utf-8\"");
		conn.setRequestProperty("SOAPACTION", soapAction);
		OutputStream out = conn.getOutputStream();
		out.write(body.getBytes("UTF-8"));
		out.close();
		int status = conn.getResponseCode();
		InputStream in = status == 200 ? conn.getInputStream() : conn.getErrorStream();
		return new Response(status, "text/xml", in == null ? "" : new String(readAll(in), "UTF-8"));
	}

	static Element parse(InputStream in) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(in).getDocumentElement();
	}

	/** Text of the first descendant with that local name, or null. */
	static String text(Element element, String tag) {
		NodeList list = element.getElementsByTagNameNS("*", tag);
		return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
	}

	static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	static String soapEnvelope(String content) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
				+ "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>" + content
				+ "</s:Body></s:Envelope>";
	}

	/** The first element in the SOAP body: its local name, then its children's values by name. */
	static Map<String, String> soapValues(String envelope, String expected) throws Exception {
		Element root = parse(new java.io.ByteArrayInputStream(envelope.getBytes("UTF-8")));
		Element body = (Element) root.getElementsByTagNameNS("*", "Body").item(0);
		Map<String, String> values = new HashMap<String, String>();
		for (Node n = body.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) {
				if (expected != null && !expected.equals(n.getLocalName())) {
					throw new IOException("unexpected " + n.getLocalName());
				}
				values.put("", n.getLocalName());
				for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
					if (c instanceof Element) {
						values.put(c.getLocalName(), c.getTextContent());
					}
				}
				break;
			}
		}
		return values;
	}
}
