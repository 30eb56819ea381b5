package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.host.TvProcess;

import java.io.File;
import java.nio.file.Files;

/**
 * The framebuffer device's stand-in (a file of raw RGBA pixels the setting names) and the way to
 * the 投屏 page.
 */
final class ProjectionScreens {

	/** A 320x480 screen of one colour. */
	static File framebuffer(int r, int g, int b) throws Exception {
		byte[] pixels = new byte[320 * 480 * 4];
		for (int i = 0; i < pixels.length; i += 4) {
			pixels[i] = (byte) r;
			pixels[i + 1] = (byte) g;
			pixels[i + 2] = (byte) b;
			pixels[i + 3] = (byte) 255;
		}
		File file = File.createTempFile("screen", ".raw");
		Files.write(file.toPath(), pixels);
		System.setProperty("dlna.framebuffer", file.getPath());
		return file;
	}

	/** Home → 投屏 page, connected to the stand-in; the page's toggle, behind the root gate, checked. */
	static MainInfoContainerActivity streaming(TvProcess tv) throws Exception {
		MainInfoContainerActivity main = ManageScreens.open(tv, R.id.btn_multiplay_transport);
		main.findViewById(R.id.tab_bar_main_for_screen).performClick();
		main.projectionView.checkBox.setChecked(true);
		if (tv.waitFor("frame 2 ", 15) == null) {
			throw new AssertionError("no frames: " + tv.lines);
		}
		return main;
	}
}
