/*
 * Builds a picker of paste targets from inflated rows: the remote device if DeviceManager has one,
 * then the local device if present, and always, last, a row for searching the local network.
 * bindDeviceItem fills each row, and each row gets its own listener class holding this activity;
 * the cancel button closes through another listener.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvetro.dlna.model.OdsDevice;
import com.jalvetro.dlna.mobile.media.DeviceManager;

public class PasteShowActivity extends Activity {
	private LinearLayout topContainer;
	private Button cancelButton;

	private OdsDevice localDevice;
	private OdsDevice remoteDevice;
	private View localItemView;
	private View remoteItemView;
	private View cancelItemView;
	private DeviceManager deviceManager;

	// 绑定设备条目
	private static void bindDeviceItem(View view, int type, String name,
			String deviceType) {
		ImageView deviceIcon = (ImageView) view
				.findViewById(R.id.remote_item_imagekind);
		TextView deviceText = (TextView) view
				.findViewById(R.id.remote_item_content_text);
		if (type == 1) {
			deviceText.setText(name);
			if ("tv".equals(deviceType)) {
				deviceIcon.setImageResource(R.drawable.other_device);
			} else {
				deviceIcon.setImageResource(R.drawable.mobile);
			}
		} else if (type == 2) {
			deviceText.setText(name);
			if ("tv".equals(deviceType)) {
				deviceIcon.setImageResource(R.drawable.other_device);
			} else {
				deviceIcon.setImageResource(R.drawable.mobile);
			}
		} else if (type == 0) {
			view.setBackgroundResource(R.drawable.strip_no_tip_item_selector);
			deviceText.setText(name);
			deviceIcon.setImageResource(R.drawable.setting_search_device);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_paste_layout);
		deviceManager = DeviceManager.getInstance();
		localDevice = deviceManager.getLocalDevice();
		remoteDevice = deviceManager.getRemoteDevice();
		topContainer = (LinearLayout) findViewById(R.id.paste_activity_top_liner);
		cancelButton = (Button) findViewById(R.id.paste_activity_cancel);

		// The order of the addView calls sets the on-screen order: remote, then local, then
		// search.
		if (remoteDevice != null) {
			remoteItemView = getLayoutInflater()
					.inflate(R.layout.remote_control_item_layout, null);
			String name = remoteDevice.deviceName;
			bindDeviceItem(remoteItemView, 1, name, remoteDevice.deviceType);
			topContainer.addView(remoteItemView);
			remoteItemView.setOnClickListener(new PasteShowTvClickListener(this));
		}

		if (localDevice != null) {
			localItemView = getLayoutInflater()
					.inflate(R.layout.remote_control_item_layout, null);
			String name = localDevice.deviceName;
			bindDeviceItem(localItemView, 2, name, localDevice.deviceType);
			topContainer.addView(localItemView);
			localItemView.setOnClickListener(new PasteShowMobileClickListener(this));

		}

		// The search row is added even when neither device is known, so the list is never empty.
		cancelItemView = getLayoutInflater().inflate(
				R.layout.remote_control_item_layout, null);
		bindDeviceItem(cancelItemView, 0, "搜索局域网设备", "");
		cancelItemView.setOnClickListener(new PasteShowSearchClickListener(this));
		topContainer.addView(cancelItemView);
		cancelButton.setOnClickListener(new PasteShowCloseClickListener(this));

	}

}
