/*
 * Stand-in for the UPnP library's action (the library is not served by any registry): on a
 * remote device postControlAction() posts it as SOAP and reads the out-arguments; on the local device the
 * listener serves incoming calls.
 */
package org.cybergarage.upnp;

import java.util.Map;

import org.cybergarage.upnp.control.ActionListener;
import org.cybergarage.util.Debug;

public final class Action {
	final String name;
	final Service service;
	final ArgumentList args = new ArgumentList();
	/** The action as the service declares it; it holds the listener. */
	final Action origin;
	ActionListener listener;

	Action(String name, Service service) {
		this.name = name;
		this.service = service;
		this.origin = this;
	}

	private Action(Action declared) {
		this.name = declared.name;
		this.service = declared.service;
		this.origin = declared.origin;
		for (Argument arg : declared.args) {
			args.add(new Argument(arg.name, arg.out));
		}
	}

	/** A fresh invocation with empty values: one for each call, made or served. */
	Action copy() {
		return new Action(this);
	}

	/** The action name. */
	public String getName() {
		return name;
	}

	/** The argument of that name, or null. */
	public Argument getArgument(String argName) {
		return args.getArgument(argName);
	}

	/** Sets an in-argument. */
	public void setArgumentValue(String argName, String value) {
		Argument arg = args.getArgument(argName);
		if (arg != null) {
			arg.value = value;
		}
	}

	/** Attaches the handler of incoming calls. */
	public void setActionListener(ActionListener listener) {
		origin.listener = listener;
	}

	/** The out-arguments, filled by the last postControlAction(). */
	public ArgumentList getOutputArgumentList() {
		ArgumentList out = new ArgumentList();
		for (Argument arg : args) {
			if (arg.out) {
				out.add(arg);
			}
		}
		return out;
	}

	/** Posts the action to its device and blocks for the reply; true on success. */
	public synchronized boolean postControlAction() {
		StringBuilder body = new StringBuilder();
		for (Argument arg : args) {
			if (arg.out) {
				arg.value = null;
			} else if (arg.value != null) {
				body.append('<').append(arg.name).append('>').append(Http.escape(arg.value))
						.append("</").append(arg.name).append('>');
			}
		}
		try {
			String envelope = Http.soapEnvelope("<u:" + name + " xmlns:u=\"" + service.serviceType + "\">"
					+ body + "</u:" + name + ">");
			Http.Response response = Http.post(service.controlUrl(), "\"" + service.serviceType + "#" + name + "\"",
					envelope);
			if (response.status != 200) {
				return false;
			}
			Map<String, String> values = Http.soapValues(response.body, name + "Response");
			for (Argument arg : args) {
				if (arg.out) {
					arg.value = values.get(arg.name);
				}
			}
			return true;
		} catch (Exception e) {
			Debug.warning(e);
			return false;
		}
	}
}
