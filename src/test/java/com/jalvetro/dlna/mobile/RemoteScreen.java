package com.jalvetro.dlna.mobile;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.jalvetro.dlna.app.command2.ConfigStore;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.DeviceManager;

import org.robolectric.RuntimeEnvironment;

/**
 * Reaching the remote-control screen as a user does: the app connects to the stand-in by a saved
 * PIN, then home → 电视遥控. Touches are dispatched to the views.
 */
final class RemoteScreen {

	static RemoteControlActivity open(TvProcess tv) throws Exception {
		ConfigStore.getInstance(RuntimeEnvironment.getApplication()).addDevice(tv.uuid(), "1234");
		IndexActivity home = (IndexActivity) StartRunner.startApp();
		StartRunner.runUntil(home, () -> DeviceManager.getInstance().getRemoteDevice() != null, 12000);
		home.findViewById(R.id.btn_tv_control).performClick();
		return (RemoteControlActivity) StartRunner.runUntil(home, () -> false, 5000, "RemoteControlActivity");
	}

	static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	static void down(View view) {
		touch(view, MotionEvent.ACTION_DOWN, 5, 5);
	}

	static void up(View view) {
		touch(view, MotionEvent.ACTION_UP, 5, 5);
	}

	/** Waits for the stand-in to print packet code (text); returns the line's index. */
	static int expect(TvProcess tv, int from, int code, String text) throws Exception {
		int at = tv.waitAfter(from, "packet " + code + " \"" + text + "\"", 10);
		if (at < 0) {
			throw new AssertionError("no packet " + code + " \"" + text + "\" after line " + from + "; got " + tv.lines);
		}
		return at;
	}

	static int expect(TvProcess tv, int code, String text) throws Exception {
		return expect(tv, 0, code, text);
	}

	/** Presses and releases a key: the down code, then the up code, arrive in that order. */
	static void press(TvProcess tv, View key, int downCode, int upCode, String text) throws Exception {
		int from = tv.size();
		down(key);
		int at = expect(tv, from, downCode, text);
		up(key);
		expect(tv, at + 1, upCode, "");
	}
}
