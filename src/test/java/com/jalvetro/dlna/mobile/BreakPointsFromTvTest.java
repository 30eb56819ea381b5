package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.jalvetro.dlna.app.command2.BreakPointManager;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.model.JsonImp;
import com.jalvetro.dlna.model.action.GetMobileBreakPointParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BreakPointsFromTvTest {

	/**
	 * Notes the line count before typing, so only replies after this command are matched. While
	 * the app runs, it polls with a zero-second wait, then fetches the reply's index with a
	 * one-second wait.
	 */
	static String reply(TvProcess tv, String line, String type) throws Exception {
		int from = tv.size();
		tv.type(line);
		StartRunner.runUntil(StartRunner.stack.peekLast(), () -> tv.waitAfter(from, "reply " + type, 0) >= 0, 10000);
		return tv.lines.get(tv.waitAfter(from, "reply " + type, 1));
	}

	@Test
	public void theTvLeavesBreakPointsOnThePhone() throws Exception {
		try (TvProcess tv = new TvProcess()) {
			StartRunner.runUntil(StartRunner.startApp(), () -> tv.waitFor("found phone", 0) != null, 15000);
			tv.negotiate();
			// On an empty store, deleting all break points ends in "NONE FAIL".
			assertTrue(reply(tv, "deltemobileallbreakpoint", "deltemobileallbreakpoint").endsWith("NONE FAIL"));

			String saved = reply(tv, "deletemobilebreakpoint /sdcard/Movies/film.mp4 30000 120000", "deletemobilebreakpoint");
			assertTrue(saved, saved.contains("\"filePath\":\"/sdcard/Movies/film.mp4\""));
			// stopped again: the file's one break point moves on
			reply(tv, "deletemobilebreakpoint /sdcard/Movies/film.mp4 60000 120000", "deletemobilebreakpoint");
			// The second stop on the same file replaces its break point instead of adding one, so
			// the count stays 1 with start 60000.
			assertEquals(Long.valueOf(1), BreakPointManager.getInstance(RuntimeEnvironment.getApplication()).countBreakPoints());
			assertEquals(60000, BreakPointManager.getInstance(RuntimeEnvironment.getApplication()).getAllBreakPoints().get(0).getStartPos());

			String list = reply(tv, "getmobilebreakpoint", "getmobilebreakpoint");
			// The JSON body starts at the first '{' of the reply line.
			GetMobileBreakPointParams points = JsonImp.toObject(list.substring(list.indexOf('{')), GetMobileBreakPointParams.class);
			assertEquals(1, points.mobileBreakPointList.size());
			assertEquals("film.mp4", points.mobileBreakPointList.get(0).getFileName());
			assertEquals(120000, points.mobileBreakPointList.get(0).getDuration());
			// Each listed break point carries a preview image as a string; only its length over 20
			// is checked.
			assertTrue(points.mobileBreakPointList.get(0).getPreviewBitmapString().length() > 20);
			// With a point stored, the same delete-all now ends in "NONE SUCCESS" and the count
			// drops to 0.
			assertTrue(reply(tv, "deltemobileallbreakpoint", "deltemobileallbreakpoint").endsWith("NONE SUCCESS"));
			assertEquals(Long.valueOf(0), BreakPointManager.getInstance(RuntimeEnvironment.getApplication()).countBreakPoints());
		}
	}
}
