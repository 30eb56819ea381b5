/*
 * Gathers the photos flagged in selectedFlags into FileItem sources. With none selected it shows a
 * toast, and with no selectedDevice it shows an alert. Otherwise it starts a PhotoTransferTask
 * thread and finishes with RESULT_OK.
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

final class PhotoConfirmListener implements View.OnClickListener {
	final TransferPhotoActivity activity;

	PhotoConfirmListener(TransferPhotoActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		List<FileItem> files = new ArrayList<FileItem>();
		// selectedFlags and items share indexes because PhotoListAdapter adds one false flag per
		// item.
		for (int i = 0; i < this.activity.selectedFlags.size(); i++) {
			if (this.activity.selectedFlags.get(i)) {
				FileItem item = new FileItem();
				item.source = this.activity.items.get(i).getPath();
				files.add(item);
			}
		}
		if (files.size() != 0) {

			if (this.activity.selectedDevice == null) {
				new AlertDialog.Builder(this.activity).setTitle("提示")
						.setMessage("请查找并连接电视设备")
						.setPositiveButton("确认", null).create().show();
			} else {
				new Thread(new PhotoTransferTask(this, files)).start();
				// The type extra carries a different value from VideoConfirmListener's, so a
				// caller can tell the two results apart.
				Intent intent = new Intent(); // 建立一个意图
				intent.putExtra("type", "mediaTransferImageIntent");
				this.activity.setResult(Activity.RESULT_OK, intent);
				this.activity.finish();
			}
		} else {
			Toast.makeText(this.activity.getApplicationContext(), "您还没有选择图片文件。",
					Toast.LENGTH_SHORT).show();

		}
	}
}
