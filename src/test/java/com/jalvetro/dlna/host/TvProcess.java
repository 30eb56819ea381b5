package com.jalvetro.dlna.host;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
 * The TV stand-in run as its own process on 127.0.0.2, with its output collected line by line.
 */
public final class TvProcess implements AutoCloseable {
	final Process process;
	final Writer input;
	public final List<String> lines = new ArrayList<String>();

	public TvProcess(String... settings) throws Exception {
		List<String> command = new ArrayList<String>();
		command.add(System.getProperty("java.home") + "/bin/java");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		for (String setting : settings) {
			command.add("-D" + setting);
		}
		command.add("standin.TvStandIn");
		process = new ProcessBuilder(command).redirectErrorStream(true).start();
		input = new OutputStreamWriter(process.getOutputStream(), "UTF-8");
		final BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), "UTF-8"));
		Thread reader = new Thread() {
			@Override
			public void run() {
				try {
					for (String line = out.readLine(); line != null; line = out.readLine()) {
						System.out.println("[tv] " + line);
						synchronized (lines) {
							lines.add(line);
							lines.notifyAll();
						}
					}
				} catch (Exception e) {
					// process ended
				}
			}
		};
		reader.setDaemon(true);
		reader.start();
		waitFor("tv ", 20);
	}

	/** The first line that contains text, waiting up to seconds; null if none came. */
	public String waitFor(String text, int seconds) throws InterruptedException {
		int at = waitAfter(0, text, seconds);
		return at < 0 ? null : lines.get(at);
	}

	/** The index of the first line from index from on that contains text, waiting; -1 if none. */
	public int waitAfter(int from, String text, int seconds) throws InterruptedException {
		long end = System.currentTimeMillis() + seconds * 1000L;
		synchronized (lines) {
			while (true) {
				for (int i = from; i < lines.size(); i++) {
					if (lines.get(i).contains(text)) {
						return i;
					}
				}
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return -1;
				}
				lines.wait(left);
			}
		}
	}

	/** The stand-in's UDN, from its first line. */
	public String uuid() throws InterruptedException {
		for (String word : waitFor("tv ", 5).split(" ")) {
			if (word.startsWith("uuid:")) {
				return word;
			}
		}
		return null;
	}

	public int size() {
		synchronized (lines) {
			return lines.size();
		}
	}

	/** How many lines so far contain text. */
	public int count(String text) {
		int n = 0;
		synchronized (lines) {
			for (String line : lines) {
				if (line.contains(text)) {
					n++;
				}
			}
		}
		return n;
	}

	/** Negotiates the phone's PIN (1234), as a TV does before its other requests. */
	public void negotiate() throws Exception {
		type("negotiate 1234");
		if (waitFor("reply negotiate NONE", 10) == null) {
			throw new AssertionError("not let in: " + lines);
		}
	}

	/** Types a line at the stand-in's prompt. */
	public void type(String line) throws Exception {
		input.write(line + "\n");
		input.flush();
	}

	@Override
	public void close() throws Exception {
		try {
			type("quit");
		} catch (Exception e) {
			// already gone
		}
		if (!process.waitFor(5, java.util.concurrent.TimeUnit.SECONDS)) {
			process.destroyForcibly().waitFor();
		}
	}
}
