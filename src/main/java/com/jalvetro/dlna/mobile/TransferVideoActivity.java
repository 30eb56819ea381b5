/*
 * Shows a list of videos for transfer to the remote device. onCreate loads items from ItemCache
 * under key "1" and records the local and remote devices. It wires the list, the start text and
 * the back button to listeners, and the item listener also receives the adapter.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvetro.dlna.media.ItemCache;
import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.model.ContentItem;
import com.jalvetro.dlna.model.OdsDevice;

import java.util.ArrayList;
import java.util.List;

public class TransferVideoActivity extends Activity {
	private ListView videoList = null;
	private ImageView backButton = null;
	private TextView titleView = null;
	private TextView startView = null;
	/**
	 * Starts at -1, which matches no list position.
	 */
	int selectedIndex = -1;
	List<ContentItem> items;

	List<Boolean> selectedFlags = new ArrayList<Boolean>();
	OdsDevice currentDevice, selectedDevice;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_file);
		currentDevice = DeviceManager.getInstance().getLocalDevice();
		selectedDevice = DeviceManager.getInstance().getRemoteDevice();
		items = ItemCache.get("1").getItems();

		titleView = (TextView) findViewById(R.id.teansfer_file_title_name);
		titleView.setText("传输视频");
		// The same adapter instance goes to both the list and its click listener.
		VideoListAdapter videoAdapter = new VideoListAdapter(this);
		videoList = (ListView) findViewById(R.id.teansfer_file_list);
		videoList.setAdapter(videoAdapter);
		videoList.setOnItemClickListener(new TransferVideoItemClickListener(this,
				videoAdapter));

		startView = (TextView) findViewById(R.id.teansfer_start);
		startView.setOnClickListener(new VideoConfirmListener(this));

		backButton = (ImageView) findViewById(R.id.teansfer_file_back);
		backButton.setOnClickListener(new VideoCloseListener(this));
	}
}
