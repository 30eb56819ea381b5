/*
 * Stand-in for the UPnP library's service (the library is not served by any registry): its
 * type and URLs from the device description, its actions from the SCPD.
 */
package org.cybergarage.upnp;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public final class Service {
	final Device device;
	final String serviceType;
	final String serviceId;
	final String scpdPath;
	final String controlPath;
	final List<Action> actions = new ArrayList<Action>();
	String scpd;

	Service(Device device, Element element) {
		this.device = device;
		serviceType = Http.text(element, "serviceType");
		serviceId = Http.text(element, "serviceId");
		scpdPath = Http.text(element, "SCPDURL");
		controlPath = Http.text(element, "controlURL");
	}

	/** Loads the SCPD: the actions and their arguments. */
	public void loadSCPD(InputStream in) throws Exception {
		scpd = new String(Http.readAll(in), "UTF-8");
		Element root = Http.parse(new ByteArrayInputStream(scpd.getBytes("UTF-8")));
		actions.clear();
		NodeList list = root.getElementsByTagName("action");
		for (int i = 0; i < list.getLength(); i++) {
			Element action = (Element) list.item(i);
			Action act = new Action(Http.text(action, "name"), this);
			NodeList args = action.getElementsByTagName("argument");
			for (int j = 0; j < args.getLength(); j++) {
				Element arg = (Element) args.item(j);
				act.args.add(new Argument(Http.text(arg, "name"), "out".equals(Http.text(arg, "direction"))));
			}
			actions.add(act);
		}
	}

	Action action(String name) {
		for (Action act : actions) {
			if (act.name.equals(name)) {
				return act;
			}
		}
		return null;
	}

	URL controlUrl() throws Exception {
		return new URL(new URL(device.location), controlPath);
	}
}
