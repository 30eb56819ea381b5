/*
 * Stand-in for the UPnP library's device (the library is not served by any registry): built
 * from a description XML; started, it serves its description, SCPDs and SOAP control over HTTP
 * on the host address and answers SSDP searches; found by a ControlPoint, it is a remote device
 * whose actions post SOAP.
 */
package org.cybergarage.upnp;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.cybergarage.net.HostInterface;
import org.cybergarage.util.Debug;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Device implements Http.Handler, Ssdp.Receiver {
	String deviceType;
	String friendlyName;
	String udn;
	String location;
	final List<Service> services = new ArrayList<Service>();
	private Http.Server server;
	private MulticastSocket ssdpGroup;
	private MulticastSocket ssdpOut;

	/** The device of a description; without a UDN it gets a new one. */
	public Device(InputStream in) throws Exception {
		Element root = Http.parse(in);
		Element device = (Element) root.getElementsByTagNameNS("*", "device").item(0);
		deviceType = Http.text(device, "deviceType");
		friendlyName = Http.text(device, "friendlyName");
		udn = Http.text(device, "UDN");
		if (udn == null || udn.length() == 0) {
			udn = "uuid:" + UUID.randomUUID();
		}
		NodeList list = device.getElementsByTagNameNS("*", "service");
		for (int i = 0; i < list.getLength(); i++) {
			services.add(new Service(this, (Element) list.item(i)));
		}
	}

	/** The remote device whose description is at location, with its SCPDs loaded. */
	static Device fetch(String location) throws Exception {
		Device dev = new Device(Http.get(new URL(location)));
		dev.location = location;
		for (Service service : dev.services) {
			service.loadSCPD(Http.get(new URL(new URL(location), service.scpdPath)));
		}
		return dev;
	}

	/** The service of that type, or null. */
	public Service getService(String serviceType) {
		for (Service service : services) {
			if (service.serviceType.equals(serviceType)) {
				return service;
			}
		}
		return null;
	}

	/** Sets the friendly name. */
	public void setFriendlyName(String name) {
		friendlyName = name;
	}

	/** A new invocation of the action of that name in any service, or null. */
	public Action getAction(String name) {
		for (Service service : services) {
			Action action = service.action(name);
			if (action != null) {
				return action.copy();
			}
		}
		return null;
	}

	public String getDeviceType() {
		return deviceType;
	}

	public String getFriendlyName() {
		return friendlyName;
	}

	public String getUDN() {
		return udn;
	}

	/** The description URL; null until started. */
	public String getLocation() {
		return location;
	}

	/** Sets the UDN. */
	public void setUDN(String udn) {
		this.udn = udn;
	}

	/** Serves this device on the host address and announces it. */
	public synchronized void start() throws IOException {
		if (server != null) {
			return;
		}
		String host = HostInterface.getHostAddress();
		server = new Http.Server(host, this);
		location = "http://" + host + ":" + server.port() + "/description.xml";
		server.start();
		ssdpGroup = Ssdp.group();
		ssdpOut = Ssdp.unicast();
		Ssdp.listen(ssdpGroup, this);
		announce();
	}

	/** Sends ssdp:alive. */
	public synchronized void announce() {
		notify("ssdp:alive");
	}

	/** Says goodbye and stops serving. */
	public synchronized void stop() {
		if (server == null) {
			return;
		}
		notify("ssdp:byebye");
		ssdpGroup.close();
		ssdpOut.close();
		server.close();
		server = null;
	}

	private void notify(String nts) {
		if (ssdpOut == null) {
			return;
		}
		try {
			Ssdp.sendGroup(ssdpOut, "NOTIFY * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nCACHE-CONTROL: max-age=1800\r\n"
					+ "LOCATION: " + location + "\r\nNT: " + deviceType + "\r\nNTS: " + nts + "\r\nUSN: " + udn + "::"
					+ deviceType + "\r\n\r\n");
		} catch (IOException e) {
			Debug.warning(e);
		}
	}

	/** Answers an M-SEARCH for all devices, root devices, this type or this UDN. */
	public void receive(String startLine, Map<String, String> headers, InetSocketAddress from) {
		String st = headers.get("ST");
		if (!startLine.startsWith("M-SEARCH") || st == null) {
			return;
		}
		if (st.equals("ssdp:all") || st.equals("upnp:rootdevice") || st.equals(deviceType) || st.equals(udn)) {
			try {
				Ssdp.send(ssdpOut, "HTTP/1.1 200 OK\r\nCACHE-CONTROL: max-age=1800\r\nEXT:\r\nLOCATION: " + location
						+ "\r\nST: " + st + "\r\nUSN: " + udn + "::" + deviceType + "\r\n\r\n", from);
			} catch (IOException e) {
				Debug.warning(e);
			}
		}
	}

	/** Serves the description, the SCPDs and the SOAP control of each service. */
	public Http.Response handle(String method, String path, String body) {
		if (path.equals("/description.xml")) {
			return new Http.Response(200, "text/xml", description());
		}
		for (Service service : services) {
			if (path.equals(service.scpdPath) && service.scpd != null) {
				return new Http.Response(200, "text/xml", service.scpd);
			}
			if (path.equals(service.controlPath) && method.equals("POST")) {
				return control(service, body);
			}
		}
		return new Http.Response(404, "text/plain", "not found");
	}

	private Http.Response control(Service service, String body) {
		try {
			Map<String, String> values = Http.soapValues(body, null);
			Action action = service.action(values.get(""));
			if (action != null && action.listener != null) {
				Action call = action.copy();
				for (Argument arg : call.args) {
					if (!arg.out) {
						arg.value = values.get(arg.name);
					}
				}
				if (action.listener.actionControlReceived(call)) {
					StringBuilder out = new StringBuilder();
					for (Argument arg : call.args) {
						if (arg.out && arg.value != null) {
							out.append('<').append(arg.name).append('>').append(Http.escape(arg.value))
									.append("</").append(arg.name).append('>');
						}
					}
					return new Http.Response(200, "text/xml", Http.soapEnvelope("<u:" + call.name + "Response xmlns:u=\""
							+ service.serviceType + "\">" + out + "</u:" + call.name + "Response>"));
				}
			}
		} catch (Exception e) {
			Debug.warning(e);
		}
		return new Http.Response(500, "text/xml", Http.soapEnvelope("<s:Fault><faultcode>s:Client</faultcode>"
				+ "<faultstring>UPnPError</faultstring><detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\">"
				+ "<errorCode>401</errorCode><errorDescription>Invalid Action</errorDescription></UPnPError></detail></s:Fault>"));
	}

	private String description() {
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
				+ "<root xmlns=\"urn:schemas-upnp-org:device-1-0\"><specVersion><major>1</major><minor>0</minor></specVersion>"
				+ "<device><deviceType>" + deviceType + "</deviceType><friendlyName>" + Http.escape(friendlyName)
				+ "</friendlyName><UDN>" + udn + "</UDN><serviceList>");
		for (Service service : services) {
			xml.append("<service><serviceType>").append(service.serviceType).append("</serviceType><serviceId>")
					.append(service.serviceId).append("</serviceId><SCPDURL>").append(service.scpdPath)
					.append("</SCPDURL><controlURL>").append(service.controlPath).append("</controlURL></service>");
		}
		return xml.append("</serviceList></device></root>").toString();
	}

}
