/*
 * Steps SynchroVideoActivity back one item. It moves currentIndex, refreshes the list marker,
 * shows the item's name, saves index and name in AppSettings and starts playback of it.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

import com.jalvetro.dlna.app.command2.AppSettings;

/**
 * 上一个按钮点击事件监听器
 * 播放上一个视频，已是第一个时不做处理
 */
final class PrevItemClickListener implements android.view.View.OnClickListener {

	final SynchroVideoActivity activity;
	private final ContentItemAdapter adapter;
	
	PrevItemClickListener(SynchroVideoActivity activity,
			ContentItemAdapter adapter) {

		this.activity = activity;
		this.adapter = adapter;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 *      .
	 */
	@Override
	public final void onClick(View view) {

		// Both -1 and 0 are skipped. From 0 there is no earlier item, and from -1 the decrement
		// would give -2, which is outside the list.
		if (activity.currentIndex != -1 && activity.currentIndex != 0) {
			activity.currentIndex--;
			adapter.notifyDataSetChanged();
			activity.movieNameText.setText(activity.items.get(activity.currentIndex)
					.getName());

			AppSettings.reset();
			AppSettings.setCurrent(activity.currentIndex,
					activity.items.get(activity.currentIndex).getName());
			SynchroVideoActivity.playItem(activity, activity.currentIndex);
		}
	}
}
