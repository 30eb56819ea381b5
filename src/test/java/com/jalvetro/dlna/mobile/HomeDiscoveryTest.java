package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;
import com.jalvetro.dlna.mobile.media.DeviceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeDiscoveryTest {

	@Test
	public void homeListsTheTvAfterItsSearch() throws Exception {
		try (TvProcess tv = new TvProcess("tv.name=LivingRoom")) {
			IndexActivity home = (IndexActivity) StartRunner.startApp();
			// Right after start, the search dialog is showing.
			assertEquals(View.VISIBLE, home.searchDialog.getVisibility());

			StartRunner.runUntil(home, () -> home.searchSuccessView.getVisibility() == View.VISIBLE, 8000);
			assertEquals(View.GONE, home.searchDialog.getVisibility());
			ListView list = home.deviceListView;
			// Gives the list a fixed size before a row is built from its adapter.
			list.measure(0, 0);
			list.layout(0, 0, 480, 800);
			View row = list.getAdapter().getView(0, null, list);
			assertEquals("LivingRoom", ((TextView) row.findViewById(R.id.index_search_item_content_text)).getText().toString());
			assertEquals(R.drawable.other_device,
					shadowOf(((ImageView) row.findViewById(R.id.index_search_item_content_imagekind)).getDrawable()).getCreatedFromResId());
			// The TV side has also seen the phone.
			assertNotNull(tv.waitFor("found phone", 10));

			// the TV says goodbye: it leaves the list
			tv.close();
			StartRunner.runUntil(home, () -> DeviceManager.getInstance().getDeviceList().isEmpty(), 8000);
			assertEquals(0, DeviceManager.getInstance().getDeviceList().size());
		}
	}
}
