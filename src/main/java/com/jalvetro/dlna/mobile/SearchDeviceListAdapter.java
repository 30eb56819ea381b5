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

/**
 * Lists devices by name. Row markers come from the activity's selectedDevice and defaultDevice.
 */
final class SearchDeviceListAdapter extends BaseAdapter
{
    final SearchDeviceActivity activity;
    private LayoutInflater inflater;
    private ArrayList<String> deviceNames;
    public SearchDeviceListAdapter(SearchDeviceActivity paramSearchDeviceActivity, Context paramContext, List paramList) {
        this.activity = paramSearchDeviceActivity;
        this.inflater = LayoutInflater.from(paramContext);
        this.deviceNames = new ArrayList<String>();
        // Null devices and devices without a name are left out of deviceNames and taken out of the
        // list too, so that a row's position indexes both.
        for (int i = 0; i < paramList.size(); i++) {
            OdsDevice device = (OdsDevice) paramList.get(i);
            if (device == null || device.deviceName == null) {
                paramList.remove(i--);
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
    public final Object getItem(int paramInt) {
        // Returns the name string, not the OdsDevice.
        return this.deviceNames.get(paramInt);
    }
    
    @Override
    public final long getItemId(int paramInt) {
        // Ids are positions, so an id changes whenever the list changes.
        return paramInt;
    }
    
    @Override
    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        DeviceViewHolder localDeviceViewHolder;
        // A row is inflated only when no recycled view is supplied. Recycled rows carry their
        // holder in the tag.
        if (paramView == null) {
            localDeviceViewHolder = new DeviceViewHolder(this, (byte)0);
            paramView = this.inflater.inflate(R.layout.search_device_result_item_layout, null);
            localDeviceViewHolder.label = ((TextView) paramView.findViewById(R.id.search_item_content_text));
            localDeviceViewHolder.kindIcon = ((ImageView) paramView.findViewById(R.id.search_item_content_imagekind));
            localDeviceViewHolder.tagIcon = ((ImageView) paramView.findViewById(R.id.search_item_content_imagetag));
            paramView.setTag(localDeviceViewHolder);
        } else {
            localDeviceViewHolder = (DeviceViewHolder) paramView.getTag();
        }
        // Both icons are set on every bind, because a recycled row keeps the previous row's
        // backgrounds.
        if (((OdsDevice) this.activity.deviceList.get(paramInt)).deviceType.equals("mobile")) {
            localDeviceViewHolder.kindIcon.setBackgroundResource(R.drawable.mobile);
        } else {
            localDeviceViewHolder.kindIcon.setBackgroundResource(R.drawable.other_device);
        }
        localDeviceViewHolder.label.setText(this.deviceNames.get(paramInt));
        
        OdsDevice selectDevice = this.activity.selectedDevice;
        if ((selectDevice != null) && (((OdsDevice) this.activity.deviceList.get(paramInt)).uuid.equals(selectDevice.uuid))) {
            localDeviceViewHolder.tagIcon.setBackgroundResource(R.drawable.select_true);
        } else {
            // Rows that are not selected get the lock icon.
            localDeviceViewHolder.tagIcon.setBackgroundResource(R.drawable.lock);
        }
        // The default device check runs last. It can only add the select_true mark, never remove
        // one set above.
        selectDevice = this.activity.defaultDevice;
        if ((selectDevice != null) && (((OdsDevice) this.activity.deviceList.get(paramInt)).uuid.equals(selectDevice.uuid))) {
            localDeviceViewHolder.tagIcon.setBackgroundResource(R.drawable.select_true);
        }
        return paramView;
    }
    
}
