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
		long end = System.currentTimeMillis() + seconds * 1000L;
		synchronized (lines) {
			while (true) {
				for (String line : lines) {
					if (line.contains(text)) {
						return line;
					}
				}
				long left = end - System.currentTimeMillis();
				if (left <= 0) {
					return null;
				}
				lines.wait(left);
			}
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
