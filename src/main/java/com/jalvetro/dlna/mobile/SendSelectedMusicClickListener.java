/*
 * Collects the checked music files of TransferMusicActivity. If a TV device is connected, it
 * passes them to a MusicSendTask on a new thread and closes the activity with an OK result. With
 * no selection it shows a toast, and with no device it shows an alert; in both cases the activity
 * stays open.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.jalvetro.dlna.model.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 发送选中音乐文件的监听器。
 */
final class SendSelectedMusicClickListener implements android.view.View.OnClickListener {

	final TransferMusicActivity activity;
	
	SendSelectedMusicClickListener(TransferMusicActivity activity) {

		this.activity = activity;
	}

	/**
	 * {@inheritDoc}
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 *      .
	 */
	@Override
	public final void onClick(View view) {

		List<FileItem> fileItems = new ArrayList<FileItem>();
		// checked and items are read at the same index, so items must have at least as many
		// entries as checked. For example, checked [false, true, true] collects the paths of items
		// 1 and 2.
		for (int i = 0; i < activity.checked.size(); i++) {
			if (activity.checked.get(i)) {
				FileItem fileItem = new FileItem();
				fileItem.source = activity.items.get(i).getPath();
				fileItems.add(fileItem);
			}
		}

		if (0 == fileItems.size()) {
			Toast.makeText(
					activity.getApplicationContext(), "您还没有选择音乐文件。", Toast.LENGTH_SHORT)
					.show();
		} else {
			if (activity.tvDevice == null) {
				new AlertDialog.Builder(activity).setTitle("提示")
						.setMessage("请查找并连接电视设备").setPositiveButton("确认", null)
						.create().show();
			} else {
				// The send runs off the UI thread, and the activity finishes right away without
				// waiting for it to complete.
				new Thread(new MusicSendTask(this, fileItems)).start();
				Intent intent = new Intent();
				intent.putExtra("type", "mediaTransferAudioIntent");
				activity.setResult(Activity.RESULT_OK, intent);
				activity.finish();
			}
		}
	}
}
