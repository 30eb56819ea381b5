/*
 * Checks the soft keyboard. Opening it sends packet 7 with empty text. Then every letter, digit,
 * space, dot, enter and delete key sends packet 84 with its character. Each expect searches only
 * after the previous match, so the keys must arrive in the order pressed.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.host.TvProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteSoftKeyboardTest {

	/**
	 * Looks the key id up by resource name; for example "char_a" resolves btn_softkeyboard_char_a
	 * and "0" resolves btn_softkeyboard_0.
	 */
	static int id(RemoteControlActivity remote, String name) {
		return remote.getResources().getIdentifier("btn_softkeyboard_" + name, "id", remote.getPackageName());
	}

	@Test
	public void eachKeySendsItsCharacter() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			RemoteControlActivity remote = RemoteScreen.open(tv);
			int from = tv.size();
			remote.findViewById(R.id.btn_soft_keyboard).performClick();
			from = RemoteScreen.expect(tv, from, 7, "");
			for (char c = 'a'; c <= 'z'; c++) {
				RemoteScreen.down(remote.findViewById(id(remote, "char_" + c)));
				from = RemoteScreen.expect(tv, from, 84, String.valueOf(c));
			}
			for (char c = '0'; c <= '9'; c++) {
				RemoteScreen.down(remote.findViewById(id(remote, String.valueOf(c))));
				from = RemoteScreen.expect(tv, from, 84, String.valueOf(c));
			}
			// Enter and delete are expected as the two-character escapes backslash-n and
			// backslash-b as printed, not as control characters.
			String[][] specials = { { "space", " " }, { "dot", "." }, { "enter", "\\n" }, { "del", "\\b" } };
			for (String[] key : specials) {
				RemoteScreen.down(remote.findViewById(id(remote, key[0])));
				from = RemoteScreen.expect(tv, from, 84, key[1]);
			}
		}
	}
}
