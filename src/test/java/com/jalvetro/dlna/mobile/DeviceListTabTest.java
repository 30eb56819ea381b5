/*
 * Checks the remote-management device list. The TV comes first with the other-device icon, then
 * this phone under its own name with the mobile icon, then a search row that opens
 * SearchDeviceActivity.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;
import android.widget.TextView;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeviceListTabTest {

	/**
	 * Reads the label text of the given row.
	 */
	static String name(MainInfoContainerActivity main, int row) {
		return ((TextView) ManageScreens.row(main, row).findViewById(R.id.remote_item_content_text)).getText().toString();
	}

	/**
	 * Gets the drawable resource id that the row's icon was created from, through Robolectric's
	 * shadow.
	 */
	static int icon(MainInfoContainerActivity main, int row) {
		return shadowOf(((ImageView) ManageScreens.row(main, row).findViewById(R.id.remote_item_imagekind)).getDrawable())
				.getCreatedFromResId();
	}

	@Test
	public void rowsForTheTvThisPhoneAndTheSearch() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=Lounge")) {
			MainInfoContainerActivity main = ManageScreens.open(tv, R.id.btn_remote_management);
			assertEquals("Lounge", name(main, 0));
			assertEquals(R.drawable.other_device, icon(main, 0));
			assertEquals(DeviceManager.getInstance().getDeviceName(), name(main, 1));
			assertEquals(R.drawable.mobile, icon(main, 1));
			assertEquals("搜索局域网设备", name(main, 2));

			ManageScreens.row(main, 2).performClick();
			// Tapping the search row must end on SearchDeviceActivity within 3 s.
			assertEquals(SearchDeviceActivity.class, StartRunner.runUntil(main, () -> false, 3000, "SearchDeviceActivity").getClass());
		}
	}
}
