/*
 * Checks the 18 keys of the live-TV pad, which the remote shows on opening. Each press must send
 * its down code, and its release must send the next code.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.host.TvProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteLiveTvPadTest {

	/** The README's live-TV code table: key, down code (up is the next one). */
	static final int[][] KEYS = { { R.id.tv_remote_no_one_button, 56 }, { R.id.tv_remote_no_two_button, 58 },
			{ R.id.tv_remote_no_three_button, 60 }, { R.id.tv_remote_no_four_button, 62 }, { R.id.tv_remote_no_five_button, 64 },
			{ R.id.tv_remote_no_six_button, 66 }, { R.id.tv_remote_no_seven_button, 68 }, { R.id.tv_remote_no_eight_button, 70 },
			{ R.id.tv_remote_no_nine_button, 72 }, { R.id.tv_remote_no_zero_button, 74 }, { R.id.tv_remote_message_button, 76 },
			{ R.id.tv_remote_channel_up_button, 78 }, { R.id.tv_remote_channel_down_button, 80 }, { R.id.tv_remote_exit_button, 82 },
			{ R.id.tv_remote_back_button, 36 }, { R.id.tv_remote_voice_quiet, 38 }, { R.id.tv_remote_voice_up_button, 40 },
			{ R.id.tv_remote_voice_down_button, 42 } };

	@Test
	public void theEighteenLiveTvKeysSendTheirCodes() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			RemoteControlActivity remote = RemoteScreen.open(tv);
			for (int[] key : KEYS) {
				// Digits 1 to 0 run from 56 to 74 in steps of two; back and the three volume keys
				// reuse 36 to 42 of the main pad.
				RemoteScreen.press(tv, remote.findViewById(key[0]), key[1], key[1] + 1, "");
			}
		}
	}
}
