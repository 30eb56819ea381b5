/*
 * Checks that, once the TV has found the phone, a negotiate with 1111 is refused with AUTH_FAILED
 * and one with the phone's PIN 1234 is accepted with NONE.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertNotNull;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServeNegotiateTest {

	@Test
	public void phoneAnswersNegotiateWithItsOwnPin() throws Exception {
		try (TvProcess tv = new TvProcess()) {
			StartRunner.runUntil(StartRunner.startApp(), () -> tv.waitFor("found phone", 0) != null, 15000);
			assertNotNull(tv.waitFor("found phone", 0));
			tv.type("negotiate 1111");
			assertNotNull(tv.waitFor("reply negotiate AUTH_FAILED", 10));
			tv.type("negotiate 1234");
			assertNotNull(tv.waitFor("reply negotiate NONE", 10));
		}
	}
}
