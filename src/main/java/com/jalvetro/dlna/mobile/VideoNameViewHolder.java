/*
 * Holds the three TextViews of one synchro_video_view row as the row's tag, so
 * ContentItemAdapter.getView can reuse a recycled row without looking them up again.
 */
package com.jalvetro.dlna.mobile;

import android.widget.TextView;

/**
 * ContentItemAdapter 列表项的控件缓存
 * @see ContentItemAdapter#getView(int, android.view.View, android.view.ViewGroup)
 */
public final class VideoNameViewHolder {

	final ContentItemAdapter adapter;

	public VideoNameViewHolder(ContentItemAdapter adapter) {
		
		this.adapter = adapter;
	}

	public TextView pitchOn;
	public TextView runningStatus;
	public TextView videoName;
}
