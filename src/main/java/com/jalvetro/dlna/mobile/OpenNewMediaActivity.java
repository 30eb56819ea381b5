/*
 * Shows the items cached under key "1" in ItemCache as a list to pick a new video from. onCreate
 * takes the item list from that cache, sets the title, and wires the back button and list clicks
 * to listener classes that hold this activity. OpenNewMediaAdapter is built from this activity.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvetro.dlna.media.ItemCache;
import com.jalvetro.dlna.model.ContentItem;
import com.jalvetro.dlna.model.ItemContainer;
import com.jalvetro.dlna.model.OdsDevice;
import com.jalvetro.dlna.mobile.media.DeviceManager;

import java.util.ArrayList;
import java.util.List;

// 打开新视频Activity
public class OpenNewMediaActivity extends Activity {
	// 界面控件
	private TextView titleText = null;
	private ImageView backButton;
	private TextView okText;
	private ListView mediaList = null;
	// 适配器
	private OpenNewMediaAdapter mediaAdapter;
	// 远程设备
	private OdsDevice remoteDevice;
	// 本地设备
	private OdsDevice localDevice;
	// 列表项集合
	List<ContentItem> items;
	/**
	 * -1 means no row has been picked yet.
	 */
	private int selectedIndex = -1;
	/**
	 * Starts empty, and nothing in this class fills it.
	 */
	List<Boolean> checkedFlags = new ArrayList<Boolean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_open_newmedia);

		localDevice = DeviceManager.getInstance().getLocalDevice();
		remoteDevice = DeviceManager.getInstance().getRemoteDevice();
		// The cache entry under "1" must exist before this activity opens, since getItems is
		// called on it directly.
		ItemContainer cache = ItemCache.get("1");
		items = cache.getItems();
		// 控件
		titleText = (TextView) findViewById(R.id.open_newmedia_title_name);
		titleText.setText("打开新视频");
		backButton = (ImageView) findViewById(R.id.open_newmedia_back);
		okText = (TextView) findViewById(R.id.open_newmedia_ok);
		backButton.setOnClickListener(new OpenNewMediaBackListener(this));

		mediaAdapter = new OpenNewMediaAdapter(this);
		mediaList = (ListView) findViewById(R.id.open_new_media_list);
		mediaList.setAdapter(mediaAdapter);
		// 列表点击
		mediaList.setOnItemClickListener(new OpenNewMediaItemClickListener(this));
	}

}
