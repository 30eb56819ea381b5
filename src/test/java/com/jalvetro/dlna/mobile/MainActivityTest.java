/*
 * Runs MainActivity, started by explicit intent on top of the app's home, through three buttons. A
 * device search must toast that one device was added. button2 browses /sdcard/DCIM/Camera, which
 * holds a test photo, and must raise no exception on its loader threads. button7 opens
 * IndexActivity while the TvProcess sees the phone. The camera folder and photo are created first
 * and removed in finally.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalvetro.dlna.app.proxy.DlnaProxy;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import java.io.File;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	@Test
	public void testScreenCountsDevicesBrowsesItselfAndOpensHome() throws Exception {
		File camera = new File("/sdcard/DCIM/Camera");
		// created is null when Camera already exists; otherwise it is DCIM if /sdcard exists, else
		// /sdcard. The finally block deletes the directories only when it is non-null.
		File created = camera.exists() ? null : new File("/sdcard").exists() ? new File("/sdcard/DCIM") : new File("/sdcard");
		assertTrue(camera.isDirectory() || camera.mkdirs());
		File photo = new File(camera, "test-shot.jpg");
		photo.createNewFile();
		try (TvProcess tv = new TvProcess("tv.name=Attic")) {
			Activity home = StartRunner.startApp();
			// the host starts it by explicit intent
			home.startActivity(new Intent().setClassName(home, MainActivity.class.getName()));
			Activity main = StartRunner.runUntil(home, () -> false, 3000, "MainActivity");
			assertEquals(MainActivity.class, main.getClass());

			ShadowToast.reset();
			DlnaProxy.getInstance(main).searchDevices();
			// ShadowToast was reset just before, so the first toast after the search is the one
			// counting devices.
			StartRunner.runUntil(main, () -> ShadowToast.getLatestToast() != null, 8000);
			assertEquals("deviceAdded size is 1", ShadowToast.getTextOfLatestToast());

			// button2: browse the phone's own camera folder through its own UPnP device
			final AtomicReference<Throwable> failure = new AtomicReference<Throwable>();
			// An exception on a background thread does not fail a JUnit test by itself, so a
			// default handler stores it in failure for the assertNull below.
			Thread.setDefaultUncaughtExceptionHandler((t, e) -> failure.set(e));
			// Threads alive before the click are snapshotted, so only CameraLoadThread instances
			// started by button2 are joined, each for at most 10000 ms.
			Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
			main.findViewById(R.id.button2).performClick();
			for (Thread t : Thread.getAllStackTraces().keySet()) {
				if (!before.contains(t) && t.getClass().getSimpleName().equals("CameraLoadThread")) {
					t.join(10000);
				}
			}
			assertNull(failure.get());

			main.findViewById(R.id.button7).performClick();
			Activity top = StartRunner.runUntil(main, () -> false, 3000, "IndexActivity");
			assertEquals(IndexActivity.class, top.getClass());
			// A non-null waitFor result shows the TvProcess logged finding the phone.
			assertNotNull(tv.waitFor("found phone", 5));
		} finally {
			photo.delete();
			if (created != null) {
				new File("/sdcard/DCIM/Camera").delete();
				new File("/sdcard/DCIM").delete();
				created.delete();
			}
		}
	}
}
