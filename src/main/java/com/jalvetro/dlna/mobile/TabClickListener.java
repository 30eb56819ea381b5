/*
 * Maps a click on one of five tab icons to a tab index from 0 to 4 and passes it to
 * TabBarMain.dispatchTabSelected.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

/**
 * 标签栏各项的点击事件监听器，监听各Tab的图标键。
 * 
 */
final class TabClickListener implements android.view.View.OnClickListener {

	final TabBarMain tabBar;

	TabClickListener(TabBarMain outer) {
		
		tabBar = outer;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View) .
	 */
	@Override
	public final void onClick(View view) {

		// Views with any other id match no case, so their clicks select nothing.
		switch (view.getId()) {
			case R.id.tab_bar_main_play:
				TabBarMain.dispatchTabSelected(tabBar, 0);
				break;
			case R.id.tab_bar_main_manage:
				TabBarMain.dispatchTabSelected(tabBar, 1);
				break;
			case R.id.tab_bar_main_connection_play:
				TabBarMain.dispatchTabSelected(tabBar, 2);
				break;
			case R.id.tab_bar_main_transfer:
				TabBarMain.dispatchTabSelected(tabBar, 3);
				break;
			case R.id.tab_bar_main_for_screen:
				TabBarMain.dispatchTabSelected(tabBar, 4);
				break;
		}
	}
}
