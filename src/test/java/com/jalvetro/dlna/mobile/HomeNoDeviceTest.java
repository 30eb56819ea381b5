package com.jalvetro.dlna.mobile;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.jalvetro.dlna.host.StartRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeNoDeviceTest {

	@Test
	public void homeShowsTheFailedViewWhenNothingAnswers() throws Exception {
		IndexActivity home = (IndexActivity) StartRunner.startApp();
		StartRunner.runUntil(home, () -> home.searchFailedView.getVisibility() == View.VISIBLE, 8000);
		assertEquals(View.VISIBLE, home.searchFailedView.getVisibility());
		assertEquals(View.GONE, home.searchDialog.getVisibility());
		assertEquals(View.GONE, home.searchSuccessView.getVisibility());
	}
}
