/*
 * Checks that recreating the remote activity, as a rotation would, keeps the chosen pad: live TV
 * at first, then air mouse, then soft keyboard. Each recreate returns a new instance, so the
 * variable is replaced before its views are read.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RemoteRotationTest {

	@Test
	public void recreatingKeepsTheChosenPad() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			RemoteControlActivity remote = RemoteScreen.open(tv);
			// Even untouched, the default live-TV kind must survive the recreate.
			remote = (RemoteControlActivity) StartRunner.recreate(remote);
			assertEquals("电视直播", remote.controlTopText.getText().toString());
			assertEquals(View.VISIBLE, remote.findViewById(R.id.tv_remote_control_include).getVisibility());

			remote.findViewById(R.id.btn_empty_mouse).performClick();
			remote = (RemoteControlActivity) StartRunner.recreate(remote);
			assertEquals("空鼠", remote.controlTopText.getText().toString());
			assertEquals(View.VISIBLE, remote.findViewById(R.id.emptymouse_control_include).getVisibility());

			remote.findViewById(R.id.btn_soft_keyboard).performClick();
			remote = (RemoteControlActivity) StartRunner.recreate(remote);
			assertEquals(View.VISIBLE, remote.findViewById(R.id.soft_keyboard_control_include).getVisibility());
		}
	}
}
