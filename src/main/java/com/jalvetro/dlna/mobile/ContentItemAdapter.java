package com.jalvetro.dlna.mobile;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * A BaseAdapter that uses the synchro_video_view layout to display the names
 * of the activity's items and marks the current one.
 */
final class ContentItemAdapter extends BaseAdapter {

	final SynchroVideoActivity activity;
	private LayoutInflater inflater;

	public ContentItemAdapter(SynchroVideoActivity activity) {

		super();
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.widget.Adapter#getCount() .
	 */
	@Override
	public final int getCount() {

		// The count follows activity.items, so notifyDataSetChanged must run after that list or
		// currentIndex changes.
		return activity.items.size();
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.widget.Adapter#getItem(int) .
	 */
	@Override
	public final Object getItem(int position) {

		// This is always null. getView reads names straight from activity.items.
		return null;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.widget.Adapter#getItemId(int) .
	 */
	@Override
	public final long getItemId(int position) {

		return position;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.widget.Adapter#getView(int, android.view.View,
	 *      android.view.ViewGroup) .
	 */
	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {

		VideoNameViewHolder holder;
		// A row is inflated and its TextViews are cached in a VideoNameViewHolder tag only when no
		// recycled view is passed in.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.synchro_video_view, null);

			holder = new VideoNameViewHolder(this);
			holder.pitchOn = (TextView) convertView.findViewById(R.id.pitch_on);
			holder.runningStatus = (TextView) convertView
					.findViewById(R.id.running_status);
			holder.videoName = (TextView) convertView.findViewById(R.id.VideoName);

			convertView.setTag(holder);
		} else {
			holder = (VideoNameViewHolder) convertView.getTag();

		}

		// Both markers are hidden first, because a recycled row may still show them from its
		// earlier position.
		holder.pitchOn.setVisibility(View.GONE);
		holder.runningStatus.setVisibility(View.GONE);
		holder.videoName.setText(activity.items.get(position).getName());

		// Only the current row shows pitchOn. runningStatus also needs a connected tvDevice.
		if (activity.currentIndex == position) {
			holder.pitchOn.setVisibility(View.VISIBLE);
			if (activity.tvDevice != null) {
				holder.runningStatus.setVisibility(View.VISIBLE);
			}
		}

		return convertView;
	}
}
