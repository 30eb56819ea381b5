/*
 * List adapter for SearchDeviceActivity that shows one row per named device. The constructor
 * copies device names and prunes the passed list in place. getView reads type, uuid and selection
 * from activity.deviceList by the same position, so the two must hold the same devices in the same
 * order. Each row shows a kind icon, the name, and a tag icon that marks the selected or default
 * device.
 */
package com.jalvetro.dlna.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvetro.dlna.model.OdsDevice;

import java.util.ArrayList;
import java.util.List;

final class SearchDeviceListAdapter extends BaseAdapter
{
    final SearchDeviceActivity activity;
    private LayoutInflater inflater;
    private ArrayList<String> deviceNames;
    public SearchDeviceListAdapter(SearchDeviceActivity activity, Context context, List list) {
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.deviceNames = new ArrayList<String>();
        // Null devices and devices without a name are left out of deviceNames and taken out of the
        // list too, so that a row's position indexes both.
        for (int i = 0; i < list.size(); i++) {
            OdsDevice device = (OdsDevice) list.get(i);
            if (device == null || device.deviceName == null) {
                // i is decremented after the remove so that the element that slid into slot i is
                // checked next; e.g. with [A, null, B] the null goes at i = 1, and B, now at 1, is
                // visited.
                list.remove(i--);
                continue;
            }
            String str = device.deviceName;
            this.deviceNames.add(str);
        }
    }
    
    @Override
    public final int getCount() {
        return this.deviceNames.size();
    }
    
    @Override
    public final Object getItem(int position) {
        return this.deviceNames.get(position);
    }
    
    @Override
    public final long getItemId(int position) {
        // The row position serves as the id.
        return position;
    }
    
    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        DeviceViewHolder localDeviceViewHolder;
        // A row is inflated and its views cached in a DeviceViewHolder only when no recycled view
        // is passed. Otherwise the holder comes from the view's tag.
        if (convertView == null) {
            localDeviceViewHolder = new DeviceViewHolder(this);
            convertView = this.inflater.inflate(R.layout.search_device_result_item_layout, null);
            localDeviceViewHolder.label = ((TextView) convertView.findViewById(R.id.search_item_content_text));
            localDeviceViewHolder.kindIcon = ((ImageView) convertView.findViewById(R.id.search_item_content_imagekind));
            localDeviceViewHolder.tagIcon = ((ImageView) convertView.findViewById(R.id.search_item_content_imagetag));
            convertView.setTag(localDeviceViewHolder);
        } else {
            localDeviceViewHolder = (DeviceViewHolder) convertView.getTag();
        }
        // Only the exact type "mobile" gets the mobile icon, and every other type gets the generic
        // one.
        if (this.activity.deviceList.get(position).deviceType.equals("mobile")) {
            localDeviceViewHolder.kindIcon.setBackgroundResource(R.drawable.mobile);
        } else {
            localDeviceViewHolder.kindIcon.setBackgroundResource(R.drawable.other_device);
        }
        localDeviceViewHolder.label.setText(this.deviceNames.get(position));
        
        // Lock is the default tag, and it turns to select_true when the row's uuid equals
        // selectedDevice's uuid.
        OdsDevice selectDevice = this.activity.selectedDevice;
        if ((selectDevice != null) && (this.activity.deviceList.get(position).uuid.equals(selectDevice.uuid))) {
            localDeviceViewHolder.tagIcon.setBackgroundResource(R.drawable.select_true);
        } else {
            localDeviceViewHolder.tagIcon.setBackgroundResource(R.drawable.lock);
        }
        // This is checked after the selection, so a match with defaultDevice also shows
        // select_true. It can override lock but never clears a selection mark.
        selectDevice = this.activity.defaultDevice;
        if ((selectDevice != null) && (this.activity.deviceList.get(position).uuid.equals(selectDevice.uuid))) {
            localDeviceViewHolder.tagIcon.setBackgroundResource(R.drawable.select_true);
        }
        return convertView;
    }
    
}
