/*
 * Music playlist screen that plays items from cache "2" on the connected remote device and mirrors
 * the play state locally. onCreate restores the saved playing entry from AppSettings and registers
 * a receiver for the cache-delete and media-point actions. It then wires the list, previous,
 * pause, next, seek and volume controls to listener objects that read and write this activity's
 * package-visible fields. playItem is the common start path: it wraps one path in a FileItem list,
 * hands it to MusicSyncRunnable on a new thread, and marks the UI as playing. The receiver stays
 * registered from onCreate until onDestroy.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jalvetro.dlna.app.command2.AppSettings;
import com.jalvetro.dlna.media.ItemCache;
import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.model.ContentItem;
import com.jalvetro.dlna.model.FileItem;
import com.jalvetro.dlna.model.ItemContainer;
import com.jalvetro.dlna.model.OdsDevice;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步音乐播放列表
 *
 */
public class SynchroMusicActivity extends Activity {

	private ListView playlistView = null;// 播放列表
	private ImageView backButton = null;// 返回按钮
	TextView movieNameText = null; // 播放移动名称
	private TextView titleText = null;// title
	private TextView cancelText = null;// 取消控制，解除同步
	private Button lastButton = null;// 上一首
	Button pauseButton = null;// 暂停或播放
	private Button nextButton = null;// 下一首
	SeekBar timeSeekBar = null;// 时间进度条
	private SeekBar volumeSeekBar = null;// 音量进度条

	/**
	 * Holds the contents of cache "2", or an empty list. currentIndex and playIndex are indexes
	 * into it.
	 */
	List<ContentItem> items;
	boolean playing = false;

	/**
	 * -1 means no entry is known to be playing. It is set from playIndex only when the saved name
	 * matches.
	 */
	int currentIndex = -1;
	int position = 0;

	private int playIndex;

	private String playingName;

	OdsDevice localDevice;
	OdsDevice tvDevice;

	/**
	 * Created with the activity, so it already exists when onCreate registers it.
	 */
	private BroadcastReceiver receiver = new MediaProgressReceiver(this);

	// 将指定条目发送到电视播放，未连接电视时给出提示
	static void playItem(SynchroMusicActivity activity, int index) {
		if (activity.tvDevice == null) {
			new AlertDialog.Builder(activity).setTitle("提示")
					.setMessage("请查找并连接电视设备")
					.setPositiveButton("确认", null).create().show();
		} else {
			// Only the chosen item's path is sent, as a one-element list, and the send runs off
			// the UI thread. The button image, the playing flag and the progress change at once,
			// without waiting for it. The index must lie within items.
			List<FileItem> fileItems = new ArrayList<FileItem>();
			FileItem item = new FileItem();
			item.source = activity.items.get(index).getPath();
			fileItems.add(item);
			new Thread(new MusicSyncRunnable(activity, fileItems)).start();
			activity.pauseButton.setBackgroundResource(R.drawable.pause2);
			activity.playing = true;
			activity.timeSeekBar.setProgress(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.synchro_video);

		AppSettings appSettings = AppSettings.getInstance();
		playIndex = appSettings.getPlayIndex();
		// Fetches the same singleton a second time, which changes nothing.
		appSettings = AppSettings.getInstance();
		playingName = appSettings.getPlayingName();

		IntentFilter filter = new IntentFilter();
		filter.addAction("tv_trans_delete_cache");
		filter.addAction("tv_trans_media_point");
		// Registered before any view lookup; onDestroy unregisters it.
		registerReceiver(receiver, filter);

		localDevice = DeviceManager.getInstance().getLocalDevice();
		// Null when no TV is connected, and playItem checks for that before sending.
		tvDevice = DeviceManager.getInstance().getRemoteDevice();

		movieNameText = (TextView) findViewById(R.id.movie_name);
		// Falls back to an empty list, so the adapter and the size check below never see null.
		ItemContainer itemCache = ItemCache.get("2");
		if (itemCache != null) {
			items = itemCache.getItems();
		} else {
			items = new ArrayList<ContentItem>();
		}
		titleText = (TextView) findViewById(R.id.synchro_title_name);
		cancelText = (TextView) findViewById(R.id.txt_cancel_synchro);
		playlistView = (ListView) findViewById(R.id.synchro_video_list);
		titleText.setText("同步音乐");
		// The same adapter instance is passed to the item, previous and next listeners.
		MusicListAdapter adapter = new MusicListAdapter(SynchroMusicActivity.this);
		playlistView.setAdapter(adapter);

		playlistView.setOnItemClickListener(new MusicItemClickListener(this,adapter));

		cancelText.setOnClickListener(new MusicPlayClickListener(this));


		lastButton = (Button) this.findViewById(R.id.player_last);
		lastButton.setOnClickListener(new MusicPrevClickListener(this,adapter));

		pauseButton = (Button) this.findViewById(R.id.player_pause);
		pauseButton.setOnClickListener(new MusicPauseClickListener(this));


		// The playing state is restored only when the saved index is in range and that item's name
		// equals the saved name. For example, playIndex 3 with four items checks items[3]. A
		// non-null name that fails either check leaves the pause button background as the layout
		// set it.
		if (playingName != null) {
			if (items.size() > playIndex) {
				final ContentItem item = items.get(playIndex);
				String name = item.getName();
				if (playingName.equals(name)) {
					currentIndex = playIndex;
					movieNameText.setText(playingName);
					pauseButton.setBackgroundResource(R.drawable.pause2);
					playing = true;
				}
			}
		}else {
			// With no saved name, nothing is treated as playing, so the play image is shown.
			pauseButton.setBackgroundResource(R.drawable.paly);
		}
		
		nextButton = (Button) this.findViewById(R.id.player_next);
		nextButton.setOnClickListener(new MusicNextClickListener(this,adapter));

		timeSeekBar = (SeekBar) this.findViewById(R.id.play_time);
		timeSeekBar.setOnSeekBarChangeListener(new MusicSeekBarListener(this));

		volumeSeekBar = (SeekBar) this.findViewById(R.id.play_volume);
		volumeSeekBar.setOnSeekBarChangeListener(new SeekProgressListener(this));

		backButton = (ImageView) this.findViewById(R.id.main_info_layoul_back);
		backButton.setOnClickListener(new FinishClickListener(this));
	}

	@Override
	protected void onDestroy() {
		// Releases the receiver registered in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
}
