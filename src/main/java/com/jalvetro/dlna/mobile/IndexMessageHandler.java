/*
 * Handles search and exit messages for IndexActivity. Message 100 closes the exit progress dialog
 * and finishes the activity. Every other message, while initialLoad is set, rebuilds the device
 * list from deviceManager. It then shows either the result list or the failure view, and may start
 * an automatic connection.
 */
package com.jalvetro.dlna.mobile;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalvetro.dlna.app.command2.ConfigStore;
import com.jalvetro.dlna.model.OdsDevice;

import java.util.List;

final class IndexMessageHandler extends Handler {
	final IndexActivity activity;

	IndexMessageHandler(IndexActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (msg.what == 100) {
			if (activity.progressDialog != null) {
				activity.progressDialog.dismiss();
			}
			activity.finish();
			return;
		}

		if (activity.initialLoad) {
			List<OdsDevice> deviceList = activity.deviceManager.getDeviceList();
			if (deviceList.size() > 0) {
				activity.searchDialog.setVisibility(View.GONE);
				activity.searchSuccessView.setVisibility(View.VISIBLE);

				// Copied into activity.devices because DeviceConnectTask and DeviceListAdapter
				// look devices up by position in that list.
				activity.devices.clear();
				activity.devices.addAll(deviceList);

				activity.dialogHelper = new DeviceListAdapter(
						IndexMessageHandler.this.activity,
						IndexMessageHandler.this.activity,
						activity.devices);
				// One checked flag per device. DeviceListAdapter.getView reads these flags by
				// position.
				activity.checkedStates.clear();
				for (int i = 0; i < activity.devices.size(); i++) {
					activity.checkedStates.add(false);
				}
				activity.deviceListView.setAdapter(activity.dialogHelper);

				String restoreMessage = ConfigStore.getInstance(activity)
						.getRestoreMessage();
				if (restoreMessage != null) {
					// Auto-connect to the first device with a stored password
					for (int i = 0; i < activity.checkedStates.size(); i++) {
						OdsDevice device = activity.devices.get(i);
						String password = ConfigStore.getInstance(activity)
								.getDevicePassword(device.uuid);
						if (password != null) {
							// Setting the flag and notifying the adapter makes that row show its
							// connect container while the thread runs.
							activity.checkedStates.set(i, true);
							activity.dialogHelper.notifyDataSetChanged();
							new Thread(new DeviceConnectTask(activity, i, password))
									.start();
							// Only the first device with a stored password is connected; the break
							// stops further attempts.
							break;
						}
					}
				}
			} else {
				activity.searchDialog.setVisibility(View.GONE);
				activity.searchFailedView.setVisibility(View.VISIBLE);
			}
		}
	}
}
