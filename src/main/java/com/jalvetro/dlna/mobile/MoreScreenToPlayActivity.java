/*
 * Lists saved video breakpoints and lets the user tick them. loadBreakPoints copies
 * BreakPointManager's list into breakPoints and fills checked with one false per entry, keeping
 * the two lists index-aligned. Clicks on rows, the clear text and the button are handled by
 * separate listener classes that hold this activity.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvetro.dlna.app.command2.BreakPointManager;
import com.jalvetro.dlna.model.VideoBreakPointDataModel;

import java.util.ArrayList;
import java.util.List;

public class MoreScreenToPlayActivity extends Activity {
	private ListView breakPointList;
	LayoutInflater inflater = null;
	List<VideoBreakPointDataModel> breakPoints = new ArrayList<VideoBreakPointDataModel>();
	List<Boolean> checked = new ArrayList<Boolean>();
	private Button playButton;
	private TextView clearText;
	// 续播断点管理
	BreakPointManager breakPointManager;
	// 适配器
	MoreScreenPlayAdapter adapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.more_screen_to_play);
		breakPointManager = BreakPointManager.getInstance(this);
		inflater = LayoutInflater.from(this);
		breakPointList = (ListView) findViewById(R.id.more_screen_to_play_list);
		adapter = new MoreScreenPlayAdapter(this);
		breakPointList.setAdapter(adapter);
		clearText = (TextView) findViewById(R.id.textView1);
		playButton = (Button) findViewById(R.id.button1);
		// 初始化
		loadBreakPoints();
		breakPointList.setOnItemClickListener(new MultiPlayItemClickListener(this));
		clearText.setOnClickListener(new CloseClickListener(this));
		
		playButton.setOnClickListener(new DeleteSelectedClickListener(this));
	}

	/**
	 * Clears both lists before refilling, so calling it again replaces their contents rather than
	 * appending.
	 */
	public final void loadBreakPoints() {
		List<VideoBreakPointDataModel> newList = breakPointManager.getAllBreakPoints();
		breakPoints.clear();
		checked.clear();
		breakPoints.addAll(newList);
		// 将所有断点的状态设置为false
		for (int i = 0; i < breakPoints.size(); i++) {
			checked.add(false);
		}
	}

	// 将毫秒转化为时间
	public static String formatPlayTime(int _seconds) {
		// The argument is in milliseconds and is cut to whole seconds first. For example, 3725000
		// gives 1 h 2 min 5 s, "播放到1小时2分钟5秒"; 125000 has 0 hours, so that part is dropped:
		// "播放到2分钟5秒".
		int hours = 0;
		int minutes = 0;
		int seconds = 0;
		hours = (_seconds / 1000) / 3600;
		minutes = ((_seconds / 1000) % 3600) / 60;
		seconds = ((_seconds / 1000) % 3600) % 60;
		if (hours > 0) {
			return "播放到" + "" + hours + "" + "小时" + "" + minutes + "" + "分钟"
					+ "" + seconds + "" + "秒";
		}
		return "播放到" + "" + minutes + "" + "分钟" + "" + seconds + "" + "秒";
	}
}
