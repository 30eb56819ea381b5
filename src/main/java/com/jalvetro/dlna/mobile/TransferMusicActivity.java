/*
 * Music transfer list over the items in cache "2". Each row can be checked, and the start control
 * hands the selection to SendSelectedMusicClickListener to send to the remote device. onCreate
 * reads both devices from DeviceManager, then builds the adapter and listeners, which use the
 * package-visible checked, items and device fields.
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
import com.jalvetro.dlna.model.ItemContainer;
import com.jalvetro.dlna.model.OdsDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 音乐传输列表
 * 
 */
public class TransferMusicActivity extends Activity {
	/**
	 * Empty at creation; nothing in onCreate sizes it to match items.
	 */
	List<Boolean> checked = new ArrayList<Boolean>();
	private ListView listView = null;// 列表
	private ImageView backButton = null;// 返回按钮
	private TextView titleText = null;// title
	private TextView startText = null;// 开始传输
	private int selectedIndex = -1;// 当前选择的对象
	
	List<ContentItem> items;
	
	OdsDevice tvDevice;
	OdsDevice localDevice;
	private TransferMusicListAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.transfer_file);

		localDevice = DeviceManager.getInstance().getLocalDevice();
		tvDevice = DeviceManager.getInstance().getRemoteDevice();
		ItemContainer itemCache = ItemCache.get("2");
		// There is no empty-list fallback here, so cache "2" must already exist when this screen
		// opens.
		items = itemCache.getItems();

		titleText = (TextView) this.findViewById(R.id.teansfer_file_title_name);
		titleText.setText("传输音乐");
		startText = (TextView) this.findViewById(R.id.teansfer_start);
		
		startText.setOnClickListener(new SendSelectedMusicClickListener(this));
		
		adapter = new TransferMusicListAdapter(this);

		listView = (ListView) this.findViewById(R.id.teansfer_file_list);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new TransferMusicItemClickListener(this));
		backButton = (ImageView) this.findViewById(R.id.teansfer_file_back);
		backButton.setOnClickListener(new MusicCloseListener(this));
	}

}
