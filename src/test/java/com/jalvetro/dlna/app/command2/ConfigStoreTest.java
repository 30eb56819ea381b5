/*
 * Checks that ConfigStore keeps one PIN per device uuid. Adding a known uuid replaces its PIN
 * instead of adding an entry, and removing one uuid leaves the others' PINs in place. The restore
 * message is a JSON object whose device_uuid and device_pw arrays must both match the number of
 * stored devices.
 */
package com.jalvetro.dlna.app.command2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ConfigStoreTest {

	@Test
	public void savedDevicesStayPairedWithTheirPins() throws Exception {
		ConfigStore store = ConfigStore.getInstance(RuntimeEnvironment.getApplication());
		assertNull(store.getDevicePassword("uuid:a"));
		store.addDevice("uuid:a", "1111");
		store.addDevice("uuid:b", "2222");
		store.addDevice("uuid:c", "3333");
		// A repeated uuid: the count stays at 3 and uuid:a's PIN becomes 4444.
		store.addDevice("uuid:a", "4444");
		assertEquals("4444", store.getDevicePassword("uuid:a"));
		assertEquals(3, new JSONObject(store.getRestoreMessage()).getJSONArray("device_uuid").length());

		// Removing the middle device must not shift the PINs of the devices after it: uuid:c keeps
		// 3333.
		store.removeDevice("uuid:b");
		assertNull(store.getDevicePassword("uuid:b"));
		assertEquals("4444", store.getDevicePassword("uuid:a"));
		assertEquals("3333", store.getDevicePassword("uuid:c"));
		JSONObject saved = new JSONObject(store.getRestoreMessage());
		assertEquals(2, saved.getJSONArray("device_uuid").length());
		assertEquals(2, saved.getJSONArray("device_pw").length());
	}
}
