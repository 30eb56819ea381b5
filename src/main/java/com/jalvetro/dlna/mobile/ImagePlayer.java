/*
 * Displays images from a sync action: it reads the serialized parameters stored in the intent
 * under "msap" and starts one background download per listed file, each reporting to its own image
 * callback tied to this screen.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

import com.jalvetro.dlna.model.FileItem;
import com.jalvetro.dlna.model.action.MediaSynchronizActionParams;
import com.jalvetro.dlna.media.DownloadTask;

import java.util.List;

/**
 * 多图片播放UI
 */
public class ImagePlayer extends Activity {
	/**
	 * 显示图片的view
	 */
	ImageView photoView;
	/**
	 * 传递过来的参数
	 */
	private MediaSynchronizActionParams syncParams;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 1.初始化要素
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_player_layout);
		photoView = (ImageView) findViewById(R.id.img_photo);
		// 获取传递参数
		syncParams = (MediaSynchronizActionParams) getIntent()
				.getSerializableExtra("msap");
		String mediaIp = syncParams.ipAddress;
		List<FileItem> fileItemList = syncParams.fileItemList;
		int tag = syncParams.type;
		// 2.为每个文件启动一个下载任务
		for (int i = 0; i < fileItemList.size(); i++) {

			DownloadTask downloadTask = new DownloadTask(
					getApplicationContext(), new ImageDownloadCallback(this));
			// Every task gets a new bundle with that file's source path plus the address and type
			// shared by all files; an empty list starts no task.
			Bundle b = new Bundle();
			b.putString("path", fileItemList.get(i).source);
			b.putString("ipAddress", mediaIp);
			b.putInt("type", tag);
			downloadTask.execute(b);

		}

	}

}
