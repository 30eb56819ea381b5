/*
 * Moves SynchroVideoActivity to the next item. It advances currentIndex, redraws the list so the
 * marker follows, shows the new name, saves index and name in AppSettings and starts playback of
 * that item.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

import com.jalvetro.dlna.app.command2.AppSettings;

/**
 * “下一个”点击事件监听器
 * 当前项索引+1，播放下一个视频，已是最后一个时不做处理
 */
final class NextItemClickListener implements android.view.View.OnClickListener {

	final SynchroVideoActivity activity;
	private final ContentItemAdapter adapter;
	
	NextItemClickListener(SynchroVideoActivity activity,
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

		// With 3 items, index 2 equals 3 - 1, so the click is ignored. Index -1 moves to 0. With
		// an empty list, -1 equals 0 - 1, so nothing happens.
		if (activity.currentIndex != activity.items.size() - 1) {
			activity.currentIndex++;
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
