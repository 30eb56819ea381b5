/*
 * Builds the device list panel from the remote and local devices held by DeviceManager, adding a
 * row for each device that is present and then a fixed search row. When both devices share a uuid,
 * the remote row is dropped so one device is not listed twice. Tapping the remote row goes to
 * TvDeviceClickListener, the local row opens ManageActivity and the search row opens
 * SearchDeviceActivity. The listeners reach the package-visible context field to start activities.
 */
package com.jalvetro.dlna.mobile;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvetro.dlna.app.command2.ClipboardStore;
import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.model.OdsDevice;

public final class DeviceListView extends LinearLayout {
	Context context = null;
	private LayoutInflater inflater = null;
	private LinearLayout listLayout = null;
	private View tvItemView;
	private View mobileItemView;
	private View searchItemView = null;
	
	private OdsDevice tvDevice;
	private OdsDevice mobileDevice;
	private DeviceManager deviceManager;
	ClipboardStore clipboard;

	public DeviceListView(Context context) {
		super(context);
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.inflater.inflate(R.layout.main_info_compoent, this);
		
		this.clipboard = ClipboardStore.getInstance();
		this.deviceManager = DeviceManager.getInstance();
		this.tvDevice = this.deviceManager.getRemoteDevice();
		this.mobileDevice = this.deviceManager.getLocalDevice();
		
		// 出现若是同一设备则不显示
		if(null != this.tvDevice && null != this.mobileDevice) {
			if (this.mobileDevice.uuid.equals(this.tvDevice.uuid)) {
				this.tvDevice = null;
			}
		}
		
		// Rows are added in fixed order: tvDevice, mobileDevice, then search.
		this.listLayout = (LinearLayout)this.findViewById(R.id.main_info_compoent_list);
		// Rows go into listLayout in a fixed order: remote device, local device, then search.
		if(null != this.tvDevice) {
			this.tvItemView = this.inflater.inflate(R.layout.remote_control_item_layout, null);
			bindItem(this.tvItemView, 1, this.tvDevice.deviceName, this.tvDevice.deviceType);
			this.listLayout.addView(this.tvItemView);
		}
		
		// A row view exists only when its device was non-null, so this test matches the one above.
		if (this.tvItemView != null) {
			this.tvItemView.setOnClickListener(new TvDeviceClickListener(this));
			this.tvItemView.setOnFocusChangeListener(new EmptyFocusListener(this));
		}
		
		if (null != this.mobileDevice) {
			this.mobileItemView = this.inflater.inflate(R.layout.remote_control_item_layout, null);
			bindItem(this.mobileItemView, 2, this.mobileDevice.deviceName, this.mobileDevice.deviceType);
			this.listLayout.addView(this.mobileItemView);
		}
		
		if (null != this.mobileItemView) {
			this.mobileItemView.setOnClickListener(new MobileDeviceClickListener(this));
		}
		
		//搜索局域网设备
		this.searchItemView = this.inflater.inflate(R.layout.remote_control_item_layout, null);
		bindItem(this.searchItemView, 0, "搜索局域网设备", "");
		this.searchItemView.setOnClickListener(new SearchClickListener(this));
		this.listLayout.addView(this.searchItemView);
	}

	/**
	 * 绑定设备条目视图：kind 为 1、2 时显示设备名称及对应图标，kind 为 0 时显示搜索条目
	 */
	private static void bindItem(View view, int kind, String name, String type) {
		ImageView imageKindImageView = (ImageView) view.findViewById(R.id.remote_item_imagekind);
		TextView textView = (TextView) view.findViewById(R.id.remote_item_content_text);
		
		// Kinds 1 and 2 are drawn the same way. A type of exactly "tv" gets the other-device icon,
		// and anything else, null included, gets the mobile icon. Any kind other than 0, 1 or 2
		// leaves the view unchanged.
		if(kind == 1){
			textView.setText(name);
			if ("tv".equals(type)) {
				imageKindImageView.setImageResource(R.drawable.other_device);
			} else {
				imageKindImageView.setImageResource(R.drawable.mobile);
			}
		} else if (2 == kind) {
			textView.setText(name);
			if ("tv".equals(type)) {
				imageKindImageView.setImageResource(R.drawable.other_device);
			} else {
				imageKindImageView.setImageResource(R.drawable.mobile);
			}
		} else if (0 == kind){
			// Only the search row gets the no-tip selector background.
			view.setBackgroundResource(R.drawable.strip_no_tip_item_selector);
			textView.setText(name);
			imageKindImageView.setImageResource(R.drawable.setting_search_device);
		}
	}
}
