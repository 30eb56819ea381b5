/*
 * Checks every key of the main remote pad. Pressing a key must vibrate, play one tone, show the
 * key's highlight where it has one and send its down code. Releasing must stop vibration, hide the
 * highlight and send the code plus one after it. The apps kind is chosen from the title popup
 * first. It then checks that a cancelled press ends as a release, and that turning the feedback
 * settings off silences tone and vibration, with vibration returning alone once its setting is
 * back on.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;

import com.jalvetro.dlna.app.command2.ConfigStore;
import com.jalvetro.dlna.host.TvProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToneGenerator;

@RunWith(RobolectricTestRunner.class)
public class RemoteKeyPadTest {

	/**
	 * Rows are key id, down code and, for the arrows and OK, a third id whose visibility follows
	 * press and release. Play, forward and backward reuse the codes of OK, right and left (34, 32,
	 * 30).
	 */
	static final Object[][] KEYS = { { R.id.trans_up, 26, R.id.btn_remote_control_up }, { R.id.trans_down, 28, R.id.btn_remote_control_down },
			{ R.id.trans_left, 30, R.id.btn_remote_control_left }, { R.id.trans_right, 32, R.id.btn_remote_control_right },
			{ R.id.trans_ok, 34, R.id.btn_remote_control_ok }, { R.id.btn_remote_control_back, 36 },
			{ R.id.btn_remote_control_volume_quiet, 38 }, { R.id.btn_remote_control_volume_up, 40 },
			{ R.id.btn_remote_control_volume_down, 42 }, { R.id.btn_remote_control_play, 34 },
			{ R.id.btn_remote_control_forward, 32 }, { R.id.btn_remote_control_backward, 30 },
			{ R.id.btn_remote_control_shutdown, 50 }, { R.id.btn_remote_control_menu, 52 }, { R.id.btn_remote_control_home, 54 } };

	@Test
	public void everyKeySendsItsCodesWithFeedbackAsSet() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			RemoteControlActivity remote = RemoteScreen.open(tv);
			remote.controlTopText.performClick();
			remote.emptyPopup.getContentView().findViewById(R.id.rl_remote_apps).performClick();
			Vibrator vibrator = (Vibrator) remote.getSystemService(Context.VIBRATOR_SERVICE);

			for (Object[] key : KEYS) {
				View view = remote.findViewById((Integer) key[0]);
				int code = (Integer) key[1];
				// These counts before the press let the test check that exactly one tone and one
				// packet follow.
				int tones = ShadowToneGenerator.getPlayedTones().size();
				int from = tv.size();
				RemoteScreen.down(view);
				assertTrue(shadowOf(vibrator).isVibrating());
				assertEquals(tones + 1, ShadowToneGenerator.getPlayedTones().size());
				if (key.length > 2) {
					assertEquals(View.VISIBLE, remote.findViewById((Integer) key[2]).getVisibility());
				}
				int at = RemoteScreen.expect(tv, from, code, "");
				RemoteScreen.up(view);
				assertFalse(shadowOf(vibrator).isVibrating());
				if (key.length > 2) {
					assertEquals(View.GONE, remote.findViewById((Integer) key[2]).getVisibility());
				}
				// The release is searched for from the packet after the press, e.g. 27 after 26
				// for up.
				RemoteScreen.expect(tv, at + 1, code + 1, "");
			}

			// a press a parent takes over (ACTION_CANCEL) ends as a release
			int from = tv.size();
			RemoteScreen.down(remote.findViewById(R.id.trans_up));
			int at = RemoteScreen.expect(tv, from, 26, "");
			// Cancel must stop vibration, hide the highlight and send 27 just like a release.
			RemoteScreen.touch(remote.findViewById(R.id.trans_up), MotionEvent.ACTION_CANCEL, 5, 5);
			assertFalse(shadowOf(vibrator).isVibrating());
			assertEquals(View.GONE, remote.findViewById(R.id.btn_remote_control_up).getVisibility());
			RemoteScreen.expect(tv, at + 1, 27, "");

			// feedback follows the settings' checkboxes
			ConfigStore settings = ConfigStore.getInstance(remote);
			// With all three feedback settings off, a full press of home must neither vibrate nor
			// add a tone, yet still send 54 and 55.
			settings.setKeyReflect(false);
			settings.setShakeReflect(false);
			settings.setKeyVolume(false);
			int tones = ShadowToneGenerator.getPlayedTones().size();
			RemoteScreen.press(tv, remote.findViewById(R.id.btn_remote_control_home), 54, 55, "");
			assertFalse(shadowOf(vibrator).isVibrating());
			assertEquals(tones, ShadowToneGenerator.getPlayedTones().size());
			// Turning vibration alone back on makes the next press vibrate while the tone count
			// stays the same.
			settings.setShakeReflect(true);
			RemoteScreen.down(remote.findViewById(R.id.btn_remote_control_menu));
			assertTrue(shadowOf(vibrator).isVibrating());
			assertEquals(tones, ShadowToneGenerator.getPlayedTones().size());
		}
	}
}
