/*
 * Checks syncing photos to the TV. Pressing sync with none ticked shows a toast. With both ticked,
 * the TV stops its image player, starts a sync and fetches both files, and the control screen
 * opens. Paging sends 1009 with the page index and the carousel toggles between 1010 and 1011. A
 * 1018 packet from the TV moves the pager, and cancel sends 1012 and closes the screen.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.host.TvProcess;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SyncPhotosTest {

	@Test
	public void tickedPhotosShowOnTheTvAndThePhoneSteersThem() throws Exception {
		SyncScreens.phoneMedia();
		File folder = Files.createTempDirectory("tv").toFile();
		try (TvProcess tv = new TvProcess("tv.name=Lounge", "tv.folder=" + folder)) {
			SynchroPhotoActivity photos = (SynchroPhotoActivity) SyncScreens.open(tv, "同步图片");
			GridView grid = (GridView) photos.findViewById(R.id.my_gridView);
			assertEquals(2, grid.getAdapter().getCount());
			View cell = grid.getAdapter().getView(0, null, grid);
			// Waits until the first cell's thumbnail has loaded as a bitmap.
			StartRunner.runUntil(photos, () -> ((ImageView) cell.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable, 5000);
			assertTrue(((ImageView) cell.findViewById(R.id.image)).getDrawable() instanceof BitmapDrawable);

			photos.findViewById(R.id.synchro_tv).performClick();
			assertEquals("您还没有选择图片文件。", ShadowToast.getTextOfLatestToast());

			// Ticks both cells, the first and the second.
			cell.performClick();
			grid.getAdapter().getView(1, null, grid).performClick();
			int from = tv.size();
			photos.findViewById(R.id.synchro_tv).performClick();
			SynchroPhotoControlActivity control = (SynchroPhotoControlActivity) StartRunner.runUntil(photos, () -> false, 5000,
					"SynchroPhotoControlActivity");
			// The stop request must come before the sync request, and both photos are fetched
			// after the sync.
			int stop = tv.waitAfter(from, "request stopimageplayer", 10);
			int sync = tv.waitAfter(stop, "request mediasynchroniz", 10);
			assertTrue(stop >= 0 && sync > stop);
			assertTrue(tv.waitAfter(sync, "fetched blue.jpg", 10) >= 0);
			assertTrue(tv.waitAfter(sync, "fetched red.jpg", 10) >= 0);

			TextView page = (TextView) control.findViewById(R.id.txt_page_num);
			assertEquals("1 / 2", page.getText().toString());
			ViewPager pager = (ViewPager) control.findViewById(R.id.vp_image);
			// Moving to index 1 sends 1009 "1"; the label counts from 1, so it reads 2 / 2.
			pager.setCurrentItem(1);
			from = RemoteScreen.expect(tv, from, 1009, "1");
			assertEquals("2 / 2", page.getText().toString());
			TextView carousel = (TextView) control.findViewById(R.id.txt_auto_carousel);
			// The first tap starts the carousel with 1010 "1" and relabels the button; the second
			// tap stops it with 1011.
			carousel.performClick();
			from = RemoteScreen.expect(tv, from, 1010, "1");
			assertEquals("停止轮播", carousel.getText().toString());
			carousel.performClick();
			from = RemoteScreen.expect(tv, from, 1011, "");
			assertEquals("自动轮播", carousel.getText().toString());

			// A 1018 packet with 0 from the TV moves the pager back to the first photo.
			tv.type("packet 1018 0");
			StartRunner.runUntil(control, () -> pager.getCurrentItem() == 0, 5000);
			assertEquals(0, pager.getCurrentItem());

			// Cancel sends 1012 and finishes the control screen.
			control.findViewById(R.id.txt_cancel_synchro).performClick();
			RemoteScreen.expect(tv, from, 1012, "");
			assertTrue(control.isFinishing());
		}
	}
}
