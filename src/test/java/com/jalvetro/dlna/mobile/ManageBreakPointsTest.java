/*
 * Seeds two video break points, a.mp4 and b.mp4, through BreakPointManager, reaches
 * MoreScreenToPlayActivity from the multiplay home button and the page button, and deletes ticked
 * rows with button1. It checks three things: deleting with nothing ticked toasts 删除失败, a tick
 * follows the entry rather than a recycled row view, and each delete shrinks both the adapter and
 * the stored count.
 */
package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;

import com.jalvetro.dlna.app.command2.BreakPointManager;
import com.jalvetro.dlna.host.StartRunner;
import com.jalvetro.dlna.model.VideoBreakPointDataModel;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ManageBreakPointsTest {

	@Test
	public void tickedBreakPointsAreDeleted() throws Exception {
		BreakPointManager store = BreakPointManager.getInstance(RuntimeEnvironment.getApplication());
		store.saveBreakPoints(Arrays.asList(new VideoBreakPointDataModel("a.mp4", "/v/a.mp4", 1000, 9000, null),
				new VideoBreakPointDataModel("b.mp4", "/v/b.mp4", 2000, 9000, null)));
		Activity home = StartRunner.startApp();
		home.findViewById(R.id.btn_multiplay_transport).performClick();
		Activity main = StartRunner.runUntil(home, () -> false, 3000, "MainInfoContainerActivity");
		main.findViewById(R.id.main_info_button).performClick();
		MoreScreenToPlayActivity manage = (MoreScreenToPlayActivity) StartRunner.runUntil(main, () -> false, 3000,
				"MoreScreenToPlayActivity");
		ListView list = (ListView) manage.findViewById(R.id.more_screen_to_play_list);
		assertEquals(2, list.getAdapter().getCount());

		manage.findViewById(R.id.button1).performClick();
		assertEquals("删除失败", ShadowToast.getTextOfLatestToast());

		// Row 1 is b.mp4; the view built here is passed back below as convertView to exercise
		// recycling.
		View row = list.getAdapter().getView(1, null, list);
		list.performItemClick(row, 1, 1);
		// scrolled: the row shows the other entry unticked, and the ticked one again when back
		assertFalse(((CheckBox) list.getAdapter().getView(0, row, list).findViewById(R.id.multiplay_itemCheckBox)).isChecked());
		assertTrue(((CheckBox) list.getAdapter().getView(1, row, list).findViewById(R.id.multiplay_itemCheckBox)).isChecked());
		manage.findViewById(R.id.button1).performClick();
		assertEquals(1, list.getAdapter().getCount());
		// Only b.mp4 was ticked, so a.mp4 is the one entry left in store; countBreakPoints returns
		// a Long, hence Long.valueOf.
		assertEquals("a.mp4", store.getAllBreakPoints().get(0).getFileName());
		assertEquals(Long.valueOf(1), store.countBreakPoints());

		// the ticked row, recycled for the one left, starts unticked
		list.performItemClick(list.getAdapter().getView(0, row, list), 0, 0);
		manage.findViewById(R.id.button1).performClick();
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(Long.valueOf(0), store.countBreakPoints());
	}
}
