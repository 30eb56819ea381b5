/*
 * The TV stand-in (a device, not rebuilt): a plain Java program that announces itself as a tfmsi
 * TV through the UPnP replacement, answers RemoteAction from what it is asked and its settings,
 * prints every request and every command packet it receives on its port 8022, and on a typed line
 * sends the phone a request or a packet. Its files are one folder, browsed, copied, moved and
 * deleted as the phone's own MediaBrowser and MediaActionHandler do it, and served on HTTP 8192;
 * media the phone plays, transfers or resumes on it (mediasynchroniz, mediatransfer with its
 * progress packets, breakpointresume) is fetched from the phone into that folder; the phone's
 * projected screen (screentransfer) is received on port 8023, each frame printed.
 * Settings (system properties): dlna.host (default 127.0.0.2), tv.name, tv.pin (default 1234),
 * tv.assets (the app's assets folder, for the SCPD), tv.folder (default target/tv-folder).
 * Typed lines: "negotiate PIN", "packet CODE [TEXT]", "browser PATH", "getrmotefilesize PATH",
 * "delete PATH", "mediasynchroniz TYPE NAME..." and "mediatransfer TYPE NAME..." (files of its
 * folder, played on or sent to the phone), "deletemobilebreakpoint PATH POS DURATION" (where the
 * TV stopped the phone's video at PATH, for the phone to keep), "getmobilebreakpoint", "deltemobileallbreakpoint", "list", "quit".
 * The phone answers the other requests only after a negotiate with its PIN.
 */
package standin;

import com.jalvetro.dlna.app.command.TcpSender;
import com.jalvetro.dlna.app.proxy.MediaActionHandler;
import com.jalvetro.dlna.app.trans.FrameListener;
import com.jalvetro.dlna.app.trans.ScreenFrame;
import com.jalvetro.dlna.app.trans.TransferServer;
import com.jalvetro.dlna.media.HttpServer;
import com.jalvetro.dlna.media.MediaLoader;
import com.jalvetro.dlna.mobile.media.MediaBrowser;
import com.jalvetro.dlna.model.ContentItem;
import com.jalvetro.dlna.model.FileItem;
import com.jalvetro.dlna.model.ItemContainer;
import com.jalvetro.dlna.model.JsonImp;
import com.jalvetro.dlna.model.action.BrowserActionParams;
import com.jalvetro.dlna.model.action.CopyActionParams;
import com.jalvetro.dlna.model.action.DeleteActionParams;
import com.jalvetro.dlna.model.action.GetFileSizeParams;
import com.jalvetro.dlna.model.VideoBreakPointString;
import com.jalvetro.dlna.model.action.DeletetMobileBreakPointParams;
import com.jalvetro.dlna.model.action.MediaSynchronizActionParams;
import com.jalvetro.dlna.model.action.MediaTransferActionParams;
import com.jalvetro.dlna.model.action.MoveActionParams;
import com.jalvetro.dlna.model.action.NegotiateActionParams;
import com.jalvetro.dlna.model.action.TransScreenParams;
import com.jalvetro.dlna.protocol.Packet;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.cybergarage.net.HostInterface;
import org.cybergarage.upnp.Action;
import org.cybergarage.upnp.ControlPoint;
import org.cybergarage.upnp.Device;
import org.cybergarage.upnp.control.ActionListener;
import org.cybergarage.upnp.device.DeviceChangeListener;

public final class TvStandIn implements ActionListener, DeviceChangeListener {

	final String pin = System.getProperty("tv.pin", "1234");
	/** The TV's storage: one volume. */
	final File folder = new File(System.getProperty("tv.folder", "target/tv-folder")).getAbsoluteFile();
	final Device device;
	/** Phones found, by UDN. */
	final Map<String, Device> phones = new ConcurrentHashMap<String, Device>();

	TvStandIn() throws Exception {
		String description = "<?xml version=\"1.0\" encoding=\"utf-8\"?><root xmlns=\"urn:schemas-upnp-org:device-1-0\">"
				+ "<device><deviceType>urn:schemas-upnp-org:device:tfmsi:tv:1</deviceType><friendlyName>"
				+ System.getProperty("tv.name", "Stand-in TV") + "</friendlyName><UDN>uuid:" + UUID.randomUUID()
				+ "</UDN><serviceList><service><serviceType>urn:schemas-upnp-org:service:rmc:1</serviceType>"
				+ "<serviceId>urn:upnp-org:serviceId:rmc</serviceId><SCPDURL>/service/description.xml</SCPDURL>"
				+ "<controlURL>/service/control</controlURL></service></serviceList></device></root>";
		device = new Device(new ByteArrayInputStream(description.getBytes("UTF-8")));
		device.getService("urn:schemas-upnp-org:service:rmc:1").loadSCPD(new FileInputStream(
				System.getProperty("tv.assets", "src/main/assets") + "/service/description.xml"));
		device.getAction("RemoteAction").setActionListener(this);
	}

	public static void main(String[] args) throws Exception {
		if (System.getProperty("dlna.host") == null) {
			System.setProperty("dlna.host", "127.0.0.2");
		}
		final TvStandIn tv = new TvStandIn();
		tv.start();
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
		for (String line = in.readLine(); line != null && !line.equals("quit"); line = in.readLine()) {
			try {
				tv.command(line.trim());
			} catch (Exception e) {
				System.out.println("error: " + e);
			}
		}
		tv.stop();
	}

	final ControlPoint controlPoint = new ControlPoint();
	ServerSocket packets;
	HttpServer files;

	void start() throws Exception {
		folder.mkdirs();
		files = new HttpServer();
		String host = HostInterface.getHostAddress();
		packets = new ServerSocket(8022, 50, InetAddress.getByName(host));
		Thread thread = new Thread("packets") {
			@Override
			public void run() {
				receivePackets();
			}
		};
		thread.setDaemon(true);
		thread.start();
		device.start();
		controlPoint.addDeviceChangeListener(this);
		controlPoint.start();
		controlPoint.search();
		System.out.println("tv " + device.getFriendlyName() + " " + device.getUDN() + " at " + device.getLocation());
	}

	void stop() throws Exception {
		controlPoint.stop();
		device.stop();
		packets.close();
		files.stop();
	}

	/** Prints each packet: one per connection, read to its end; a newline or backspace as \\n, \\b. */
	void receivePackets() {
		while (!packets.isClosed()) {
			try {
				Socket socket = packets.accept();
				InputStream in = socket.getInputStream();
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
					data.write(buffer, 0, n);
				}
				socket.close();
				Packet packet = Packet.parse(data.toByteArray());
				if (packet != null) {
					String text = new String(packet.payload, "UTF-8").replace("\n", "\\n").replace("\b", "\\b");
					System.out.println("packet " + packet.sequence + " \"" + text + "\"");
				}
			} catch (Exception e) {
				if (!packets.isClosed()) {
					System.out.println("packet error: " + e);
				}
			}
		}
	}

	/** Serves a RemoteAction from the phone. */
	public boolean actionControlReceived(Action action) {
		String type = action.getArgument("AType").getValue();
		String params = action.getArgument("Params").getValue();
		System.out.println("request " + type + " " + params + " from " + action.getArgument("DevUUID").getValue());
		if ("negotiate".equals(type)) {
			NegotiateActionParams p = JsonImp.toObject(params, NegotiateActionParams.class);
			action.getArgument("ErrorCode").setValue(p != null && pin.equals(p.password) ? "NONE" : "AUTH_FAILED");
			return true;
		}
		String result;
		if ("browser".equals(type)) {
			result = browse(JsonImp.toObject(params, BrowserActionParams.class).target);
		} else if ("browserlayer".equals(type)) {
			result = new MediaBrowser().browsePathsToJson(JsonImp.toObject(params, BrowserActionParams.class).sourceList);
		} else if ("getrmotefilesize".equals(type)) {
			result = MediaActionHandler.getInstance().getFileSize(JsonImp.toObject(params, GetFileSizeParams.class));
		} else if ("copyfromonedevice".equals(type)) {
			MediaActionHandler.copyFiles(JsonImp.toObject(params, CopyActionParams.class));
			result = null;
		} else if ("movefromonedevice".equals(type)) {
			result = MediaActionHandler.moveFiles(JsonImp.toObject(params, MoveActionParams.class)) ? "" : null;
		} else if ("delete".equals(type)) {
			result = MediaActionHandler.deleteFiles(JsonImp.toObject(params, DeleteActionParams.class)) ? "" : null;
		} else if ("mediasynchroniz".equals(type)) {
			final MediaSynchronizActionParams p = JsonImp.toObject(params, MediaSynchronizActionParams.class);
			new Thread() {
				@Override
				public void run() {
					for (FileItem item : p.fileItemList) {
						fetch(p.ipAddress, item.source);
					}
				}
			}.start();
			result = "";
		} else if ("mediatransfer".equals(type)) {
			final MediaTransferActionParams p = JsonImp.toObject(params, MediaTransferActionParams.class);
			new Thread() {
				@Override
				public void run() {
					receive(p);
				}
			}.start();
			result = "";
		} else if ("breakpointresume".equals(type)) {
			MediaSynchronizActionParams p = JsonImp.toObject(params, MediaSynchronizActionParams.class);
			File file = fetch(p.ipAddress, p.fileItemList.get(0).source);
			System.out.println("resume " + (file == null ? "-" : file.getName()) + " at " + p.pos);
			result = "";
		} else if ("screentransfer".equals(type)) {
			project(JsonImp.toObject(params, TransScreenParams.class).start);
			result = "NONE";
		} else if ("stopmediaplaer".equals(type) || "stopimageplayer".equals(type)) {
			result = null;
		} else {
			return false;
		}
		action.getArgument("ErrorCode").setValue("NONE");
		if (result != null) {
			action.getArgument("Result").setValue(result);
		}
		return true;
	}

	/**
	 * A transfer from the phone: each file downloaded into the folder, with the progress packets
	 * the phone's TransferCallback sends for it (1001 video, 1002 audio, 1003 image): for one file
	 * the fraction done while it runs and -100 when it is done; for several, their count as each
	 * one is done.
	 */
	void receive(MediaTransferActionParams p) {
		int code = p.type == 4 ? 1001 : p.type == 3 ? 1002 : 1003;
		boolean one = p.fileItemList.size() == 1;
		for (FileItem item : p.fileItemList) {
			try {
				File file = new File(folder, new File(item.source).getName());
				java.net.URLConnection conn = new URL(MediaLoader.buildUrl(p.ipAddress, item.source)).openConnection();
				long total = conn.getContentLengthLong();
				InputStream in = conn.getInputStream();
				java.io.OutputStream out = new java.io.FileOutputStream(file);
				byte[] buffer = new byte[65536];
				long done = 0;
				for (int n = in.read(buffer); n >= 0; n = in.read(buffer)) {
					out.write(buffer, 0, n);
					done += n;
					if (one && done < total) {
						send(p.ipAddress, code, String.valueOf((float) done / total));
					}
				}
				out.close();
				in.close();
				System.out.println("fetched " + file.getName() + " " + file.length());
				send(p.ipAddress, code, one ? "-100" : String.valueOf(p.fileItemList.size()));
			} catch (Exception e) {
				System.out.println("fetch failed " + item.source + ": " + e);
			}
		}
	}

	void send(String ip, int code, String text) throws Exception {
		Packet packet = new Packet();
		packet.sequence = code;
		packet.payload = text.getBytes("UTF-8");
		packet.length = packet.payload.length;
		TcpSender.write(ip, 8022, packet);
		System.out.println("sent packet " + code + " \"" + text + "\"");
	}

	TransferServer screen;
	int frames;

	/** Shows the phone's screen: receives its frames on port 8023 and prints each one's number and size. */
	synchronized void project(boolean start) {
		if (screen != null) {
			screen.stopServer();
			screen = null;
		}
		if (start) {
			frames = 0;
			screen = new TransferServer();
			screen.setListener(new FrameListener() {
				public void onFrame(ScreenFrame frame) {
					System.out.println("frame " + (++frames) + " " + frame.data.length);
				}
			});
			screen.startServer();
			screen.start();
		}
	}

	/** Downloads the phone's file at path into the folder; prints its name and size. */
	File fetch(String ip, String path) {
		try {
			File file = new File(folder, new File(path).getName());
			InputStream in = new URL(MediaLoader.buildUrl(ip, path)).openStream();
			Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
			in.close();
			System.out.println("fetched " + file.getName() + " " + file.length());
			return file;
		} catch (Exception e) {
			System.out.println("fetch failed " + path + ": " + e);
			return null;
		}
	}

	/**
	 * The phone's browse of this TV: "/" lists the folder as the one volume; a folder lists as the
	 * phone's MediaBrowser lists one, the volume's own parent being "/storage" as on a phone.
	 */
	String browse(String path) {
		if ("/".equals(path)) {
			ItemContainer container = new ItemContainer();
			ContentItem root = new ContentItem();
			root.setPath("/");
			container.setParent(root);
			ContentItem volume = new ContentItem();
			volume.setName(folder.getName());
			volume.setPath(folder.getPath());
			volume.setType(1);
			volume.setSize(folder.getTotalSpace());
			volume.setAvailableSize(folder.getUsableSpace());
			container.putItem(volume);
			return container.toJson();
		}
		ItemContainer container = JsonImp.toObject(MediaBrowser.browseToJson(path), ItemContainer.class);
		if (container != null && folder.getPath().equals(path)) {
			container.getParent().setParent("/storage");
		}
		return container == null ? null : container.toJson();
	}

	/** A device was found: phones are kept, and printed when new or renamed. */
	public void deviceAdded(Device dev) {
		if (dev.getDeviceType() != null && dev.getDeviceType().contains(":mobile:")) {
			Device known = phones.put(dev.getUDN(), dev);
			if (known == null || !known.getFriendlyName().equals(dev.getFriendlyName())) {
				System.out.println("found phone " + dev.getFriendlyName() + " " + dev.getUDN() + " at " + dev.getLocation());
			}
		}
	}

	public void deviceRemoved(Device dev) {
		if (phones.remove(dev.getUDN()) != null) {
			System.out.println("lost phone " + dev.getFriendlyName());
		}
	}

	/** The first phone found. */
	Device phone() {
		if (phones.isEmpty()) {
			controlPoint.search();
			throw new IllegalStateException("no phone found yet; searched again");
		}
		return phones.values().iterator().next();
	}

	/** Calls RemoteAction on the phone; prints and returns ErrorCode and Result. */
	String[] call(String type, String params) {
		Action action = phone().getAction("RemoteAction");
		action.setArgumentValue("DevUUID", device.getUDN());
		action.setArgumentValue("AType", type);
		action.setArgumentValue("Params", params);
		if (!action.postControlAction()) {
			System.out.println("reply " + type + " failed");
			return null;
		}
		String[] reply = { action.getOutputArgumentList().getArgument("ErrorCode").getValue(),
				action.getOutputArgumentList().getArgument("Result").getValue() };
		System.out.println("reply " + type + " " + reply[0] + " " + reply[1]);
		return reply;
	}

	/** The files of its folder named in a line, as the phone fetches them. */
	java.util.List<FileItem> files(String names) {
		java.util.List<FileItem> items = new java.util.ArrayList<FileItem>();
		for (String name : names.split(" ")) {
			FileItem item = new FileItem();
			item.source = new File(folder, name).getPath();
			items.add(item);
		}
		return items;
	}

	void command(String line) throws Exception {
		String[] words = line.split(" ", 3);
		if (words[0].equals("negotiate")) {
			NegotiateActionParams p = new NegotiateActionParams();
			p.password = words.length > 1 ? words[1] : "";
			call("negotiate", p.toJson());
		} else if (words[0].equals("packet")) {
			send(new URL(phone().getLocation()).getHost(), Integer.parseInt(words[1]), words.length > 2 ? words[2] : "");
		} else if (words[0].equals("browser")) {
			BrowserActionParams p = new BrowserActionParams();
			p.target = line.substring(8);
			call("browser", p.toJson());
		} else if (words[0].equals("getrmotefilesize")) {
			GetFileSizeParams p = new GetFileSizeParams();
			p.contentItem = new ContentItem();
			p.contentItem.setPath(line.substring(17));
			call("getrmotefilesize", p.toJson());
		} else if (words[0].equals("delete")) {
			DeleteActionParams p = new DeleteActionParams();
			p.sourceList = Arrays.asList(line.substring(7));
			call("delete", p.toJson());
		} else if (words[0].equals("mediasynchroniz")) {
			MediaSynchronizActionParams p = new MediaSynchronizActionParams();
			p.ipAddress = HostInterface.getHostAddress();
			p.type = Integer.parseInt(words[1]);
			p.fileItemList = files(words[2]);
			call("mediasynchroniz", p.toJson());
		} else if (words[0].equals("mediatransfer")) {
			MediaTransferActionParams p = new MediaTransferActionParams();
			p.ipAddress = HostInterface.getHostAddress();
			p.type = Integer.parseInt(words[1]);
			p.fileItemList = files(words[2]);
			call("mediatransfer", p.toJson());
		} else if (words[0].equals("deletemobilebreakpoint")) {
			// where the TV stopped the phone's video at PATH, with a small preview image
			java.awt.image.BufferedImage preview = new java.awt.image.BufferedImage(8, 6, java.awt.image.BufferedImage.TYPE_INT_RGB);
			java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
			javax.imageio.ImageIO.write(preview, "png", png);
			DeletetMobileBreakPointParams p = new DeletetMobileBreakPointParams();
			String[] point = words[2].split(" ");
			p.mobileBreakPoint = new VideoBreakPointString(new File(words[1]).getName(), words[1], Integer.parseInt(point[0]),
					Integer.parseInt(point[1]), java.util.Base64.getEncoder().encodeToString(png.toByteArray()));
			call("deletemobilebreakpoint", p.toJson());
		} else if (words[0].equals("getmobilebreakpoint") || words[0].equals("deltemobileallbreakpoint")) {
			call(words[0], "{}");
		} else if (words[0].equals("screentransfer")) {
			TransScreenParams p = new TransScreenParams();
			p.start = "start".equals(words[1]);
			call("screentransfer", p.toJson());
		} else if (words[0].equals("list")) {
			for (Device dev : phones.values()) {
				System.out.println("phone " + dev.getFriendlyName() + " " + dev.getUDN() + " at " + dev.getLocation());
			}
		} else if (line.length() > 0) {
			System.out.println("unknown command: " + line);
		}
	}
}
