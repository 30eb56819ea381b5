/*
 * Send button of the photo picker. It gathers the path of every selected photo into a FileItem. If
 * nothing is selected it shows a toast, and if there is no device it shows the connect-a-TV
 * dialog. Otherwise it starts PhotoSendTask on a worker thread and opens
 * SynchroPhotoControlActivity, passing the same list and the target device's IP as
 * MediaSynchronizActionParams under the key msap.
 */
package com.jalvetro.dlna.mobile;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.jalvetro.dlna.model.FileItem;
import com.jalvetro.dlna.model.OdsDevice;
import com.jalvetro.dlna.model.action.MediaSynchronizActionParams;

import java.util.ArrayList;
import java.util.List;

final class PhotoSendClickListener implements View.OnClickListener {
    final SynchroPhotoActivity activity;
    private final OdsDevice device;
    private final OdsDevice targetDevice;

    PhotoSendClickListener(SynchroPhotoActivity activity, OdsDevice device, OdsDevice targetDevice) {
        this.activity = activity;
        this.device = device;
        this.targetDevice = targetDevice;
    }

    @Override
    public final void onClick(View view) {
        List<FileItem> selectedItems = new ArrayList();
        // The loop walks selected and reads items at the same index, relying on the two lists
        // being parallel: if entry 2 is selected, the path comes from items.get(2).
        for (int i = 0; i < activity.selected.size(); i++) {
            if (activity.selected.get(i)) {
                FileItem fileItem = new FileItem();
                fileItem.source = (activity.items.get(i).getPath());
                selectedItems.add(fileItem);
            }
        }
        if (selectedItems.size() != 0) {
            if (device==null)
                new AlertDialog.Builder(activity).setTitle("提示").setMessage("请查找并连接电视设备").setPositiveButton("确认", null).create().show();
            else if (device !=null) {
                // The thread and the new activity do not wait for each other, so the control
                // screen can open before synchronization finishes.
                new Thread(new PhotoSendTask(this, device, targetDevice, selectedItems)).start();
                Intent intent = new Intent(activity.getApplicationContext(), SynchroPhotoControlActivity.class);
                Bundle bundle = new Bundle();

                MediaSynchronizActionParams params = new MediaSynchronizActionParams();
                params.fileItemList = selectedItems;
                params.ipAddress = targetDevice.ipAddress;

                bundle.putSerializable("msap", params);

                intent.putExtras(bundle);
                activity.startActivity(intent);
            }
        } else
            Toast.makeText(activity.getApplicationContext(), "您还没有选择图片文件。", Toast.LENGTH_SHORT).show();
    }
}
