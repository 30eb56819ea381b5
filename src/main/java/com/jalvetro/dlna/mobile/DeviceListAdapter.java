/*
 * Adapts the found devices for the search-result ListView. The constructor copies the name, uuid
 * and type of each usable device into three lists filled together, so one index addresses the same
 * device in each. getView draws a row from those lists and shows its connect container when
 * activity.checkedStates is true at that position. Rows are recycled through a ViewHolder kept as
 * the view's tag.
 */
package com.jalvetro.dlna.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvetro.dlna.model.OdsDevice;

import java.util.ArrayList;
import java.util.List;

final class DeviceListAdapter extends BaseAdapter {
	public DeviceListAdapter(IndexActivity activity, 
			Context context, List<OdsDevice> devices) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
		deviceNames = new ArrayList<String>();
		uuids = new ArrayList<String>();
		deviceTypes = new ArrayList<String>();
		// Devices that are null or have no name are skipped, so getCount can be smaller than
		// devices.size().
		for (int index = 0; index < devices.size(); index++) {
			OdsDevice device = devices.get(index);
			if (device != null) {
				String deviceName = device.deviceName;
				String uuid = device.uuid;
				if (deviceName != null) {
					deviceNames.add(deviceName);
					uuids.add(uuid);
					deviceTypes.add(device.deviceType);
				}
			}
		}
	}

	@Override
	public final int getCount() {
		return deviceNames.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the device name string, not the OdsDevice.
		return deviceNames.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder;
		// Only a freshly inflated row looks up its subviews; a recycled row reuses the holder
		// stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder(DeviceListAdapter.this);
			convertView = inflater.inflate(R.layout.index_search_ok_result_item,
					null);
			holder.nameView = ((TextView) convertView
					.findViewById(R.id.index_search_item_content_text));
			holder.icon = ((ImageView) convertView
					.findViewById(R.id.index_search_item_content_imagekind));
			holder.connectContainer = convertView
					.findViewById(R.id.index_connect_device_container);

			holder.progressBar = ((ProgressBar) convertView
					.findViewById(R.id.index_connect_progress));
			holder.resultText = ((TextView) convertView
					.findViewById(R.id.index_connect_result_text));
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.connectContainer.setVisibility(View.GONE);
		holder.nameView.setText(deviceNames.get(position));
		String type=deviceTypes.get(position);
		// Any type other than "tv", including null, gets the mobile icon.
		if("tv".equals(type)){
			holder.icon.setImageResource(R.drawable.other_device);
		}else{
			holder.icon.setImageResource(R.drawable.mobile);
		}
		// Visibility is set on every call because a recycled row may still show the container from
		// an earlier position.
		if (activity.checkedStates.get(position)) {
			holder.connectContainer.setVisibility(View.VISIBLE);
		} else {
			holder.connectContainer.setVisibility(View.GONE);
		}
		return convertView;
	}

	private ArrayList<String> deviceNames;
	final IndexActivity activity;
	private LayoutInflater inflater;
	private ArrayList<String> uuids;
	private ArrayList<String> deviceTypes;
}
