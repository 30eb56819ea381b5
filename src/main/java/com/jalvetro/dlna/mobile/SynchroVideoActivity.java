/*
 * Video playlist screen for the items in cache "1": it sends the chosen video to the remote device
 * and shows local play controls. onCreate restores the saved playing entry from AppSettings and
 * registers a receiver for the "tv_trans_delete_cache" and "tv_trans_media_point" actions. It
 * attaches listener objects that reach back into package-visible fields such as items,
 * currentIndex, playing and the seek bars. playItem starts playback by handing a one-item FileItem
 * list to VideoSyncTask on a new thread. The receiver lives from onCreate to onDestroy.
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
 * 视频播放列表
 * 
 */
public class SynchroVideoActivity extends Activity {

	private ListView playlistView = null;// 播放列表
	private ImageView backButton = null;// 返回按钮
	TextView movieNameText = null; // 播放移动名称
	private TextView cancelText = null;// 取消控制，解除同步
	private Button lastButton = null;// 上一首
	Button pauseButton = null;// 暂停或播放
	private Button nextButton = null;// 下一首
	SeekBar timeSeekBar = null;// 时间进度条
	private SeekBar volumeSeekBar = null;// 音量进度条

	List<ContentItem> items;
	/**
	 * Stays -1 until onCreate matches a saved entry.
	 */
	int currentIndex = -1;
	int position = 0;
	boolean playing = false;
	private int playIndex;
	private String playingName;

	OdsDevice tvDevice;
	OdsDevice localDevice;

	/**
	 * Built when the activity is constructed and registered in onCreate.
	 */
	private BroadcastReceiver receiver = new VideoProgressReceiver(this);

	// 将指定条目发送到电视播放，未连接电视时给出提示
	static void playItem(SynchroVideoActivity activity, int index) {
		if (activity.tvDevice == null) {
			new AlertDialog.Builder(activity).setTitle("提示")
					.setMessage("请查找并连接电视设备")
					.setPositiveButton("确认", null).create().show();
		} else {
			// The indexed item is sent on a background thread, while the controls switch to the
			// playing state straight away. The index must lie within items.
			List<FileItem> fileItems = new ArrayList<FileItem>();
			FileItem item = new FileItem();
			item.source = activity.items.get(index).getPath();
			fileItems.add(item);
			new Thread(new VideoSyncTask(activity, fileItems)).start();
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
		// The same singleton is fetched twice; the second call has no effect.
		appSettings = AppSettings.getInstance();
		playingName = appSettings.getPlayingName();

		IntentFilter filter = new IntentFilter();
		filter.addAction("tv_trans_delete_cache");
		filter.addAction("tv_trans_media_point");
		registerReceiver(receiver, filter);

		// A missing cache entry becomes an empty list.
		ItemContainer itemCache = ItemCache.get("1");
		movieNameText = (TextView) findViewById(R.id.movie_name);
		if (itemCache != null) {
			items = itemCache.getItems();
		} else {
			items = new ArrayList<ContentItem>();
		}
		localDevice = DeviceManager.getInstance().getLocalDevice();
		// Stays null without a connected TV, which makes playItem show a prompt instead of
		// sending.
		tvDevice = DeviceManager.getInstance().getRemoteDevice();

		cancelText = (TextView) this.findViewById(R.id.txt_cancel_synchro);

		playlistView = (ListView) this.findViewById(R.id.synchro_video_list);
		
		// One adapter instance is shared by the list and by the previous and next listeners.
		ContentItemAdapter adapter = new ContentItemAdapter(this);
		playlistView.setAdapter(adapter);

		playlistView.setOnItemClickListener(new VideoItemClickListener(this,
				adapter));

		cancelText.setOnClickListener(new ConnectDeviceClickListener(this));

		lastButton = (Button) this.findViewById(R.id.player_last);
		lastButton.setOnClickListener(new PrevItemClickListener(this, adapter));

		pauseButton = (Button) this.findViewById(R.id.player_pause);
		pauseButton.setOnClickListener(new PlayPauseClickListener(this));

		// Suppose the saved index is 2 and the saved name matches items[2]: that entry becomes
		// current and playing. If the list has only two items, or the name differs, the state
		// stays not playing and the button keeps the layout's background.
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
		} else {
			// With no saved name, the play image is shown.
			pauseButton.setBackgroundResource(R.drawable.paly);
		}

		nextButton = (Button) this.findViewById(R.id.player_next);
		nextButton.setOnClickListener(new NextItemClickListener(this, adapter));

		timeSeekBar = (SeekBar) this.findViewById(R.id.play_time);
		timeSeekBar.setOnSeekBarChangeListener(new SeekBarStopListener(this));

		volumeSeekBar = (SeekBar) this.findViewById(R.id.play_volume);
		volumeSeekBar
				.setOnSeekBarChangeListener(new SeekBarProgressListener(this));

		backButton = (ImageView) this.findViewById(R.id.main_info_layoul_back);
		backButton.setOnClickListener(new VideoFinishClickListener(this));

	}

	@Override
	protected void onDestroy() {
		// Balances the registration made in onCreate.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

}
