/*
 * Stand-in for the UPnP library's action (the library is not served by any registry): on a
 * remote device e() posts it as SOAP and reads the out-arguments; on the local device the
 * listener serves incoming calls.
 */
package org.cybergarage.d;

import java.util.Map;

public final class a_2 {
	final String name;
	final h service;
	final d_2 args = new d_2();
	/** The action as the service declares it; it holds the listener. */
	final a_2 origin;
	org.cybergarage.d.a.a listener;

	a_2(String name, h service) {
		this.name = name;
		this.service = service;
		this.origin = this;
	}

	private a_2(a_2 declared) {
		this.name = declared.name;
		this.service = declared.service;
		this.origin = declared.origin;
		for (c_2 arg : declared.args) {
			args.add(new c_2(arg.name, arg.out));
		}
	}

	/** A fresh invocation with empty values: one for each call, made or served. */
	a_2 copy() {
		return new a_2(this);
	}

	/** The action name. */
	public String b() {
		return name;
	}

	/** The argument of that name, or null. */
	public c_2 a(String argName) {
		return args.a(argName);
	}

	/** Sets an in-argument. */
	public void a(String argName, String value) {
		c_2 arg = args.a(argName);
		if (arg != null) {
			arg.value = value;
		}
	}

	/** Attaches the handler of incoming calls. */
	public void a(org.cybergarage.d.a.a listener) {
		origin.listener = listener;
	}

	/** The out-arguments, filled by the last e(). */
	public d_2 d() {
		d_2 out = new d_2();
		for (c_2 arg : args) {
			if (arg.out) {
				out.add(arg);
			}
		}
		return out;
	}

	/** Posts the action to its device and blocks for the reply; true on success. */
	public synchronized boolean e() {
		StringBuilder body = new StringBuilder();
		for (c_2 arg : args) {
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
			for (c_2 arg : args) {
				if (arg.out) {
					arg.value = values.get(arg.name);
				}
			}
			return true;
		} catch (Exception e) {
			org.cybergarage.e.b.a(e);
			return false;
		}
	}
}
