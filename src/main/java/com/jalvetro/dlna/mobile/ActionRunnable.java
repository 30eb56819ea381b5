/*
 * Runs a paste or delete on a background thread for ControlManageActivity and reports back by
 * posting a Message to its pasteHandler. The branch is chosen from activity fields. When
 * pendingTasks is 3, it deletes the stored pastePaths on currentDevice. Otherwise the clipboard
 * mode and the static deviceType pick a copy or move on the device, or, for other device types, a
 * browse of the source device whose JSON is parsed into ItemContainer entries and passed to
 * MediaActionHandler.downloadItems. Each branch posts its own what code, so the handler can tell
 * which operation finished.
 */
package com.jalvetro.dlna.mobile;

import android.os.Message;

import com.jalvetro.dlna.app.proxy.MediaActionHandler;
import com.jalvetro.dlna.model.ItemContainer;
import com.jalvetro.dlna.model.OdsDevice;
import com.jalvetro.dlna.model.action.ActionResult;

import java.util.List;

final class ActionRunnable implements Runnable {

	final ControlManageActivity activity;

	ActionRunnable(ControlManageActivity activity) {
		this.activity = activity;
	}

	public final void run() {
		ActionResult result = null;
		Message message = null;
		
		// pendingTasks is checked before the clipboard is read, so a delete uses the pastePaths
		// already stored on the activity.
		if (activity.pendingTasks == 3) {
			result = activity.manager.deleteFiles(activity.currentDevice, activity.pastePaths);
			message = new Message();
			message.what = 210807;
			message.obj = result;
			activity.pasteHandler.sendMessage(message);
		} else {
			int mode = activity.clipboard.getMode();
			if (ControlManageActivity.deviceType == 1) {
				// In mode 0 the clipboard does not fix the operation: pendingTasks 1 copies and
				// pendingTasks 2 moves. Modes 1 and 2 copy and move directly.
				if (mode == 0) {
					if (activity.pendingTasks == 1) {
						// Storing the list on the activity lets a later run with pendingTasks 3
						// delete the same paths.
						activity.pastePaths = activity.clipboard.getPastePaths();
						result = activity.manager.copyFromDevice(activity.currentDevice, activity.pastePaths, activity.currentPath);
					} else if (activity.pendingTasks == 2) {
						activity.pastePaths = activity.clipboard.getPastePaths();
						result = activity.manager.moveFromDevice(activity.currentDevice, activity.pastePaths, activity.currentPath);
					}
				} else if (mode == 1) {
					activity.pastePaths = activity.clipboard.getPastePaths();
					result = activity.manager.copyFromDevice(activity.currentDevice, activity.pastePaths, activity.currentPath);
				} else if (mode == 2) {
					activity.pastePaths = activity.clipboard.getPastePaths();
					result = activity.manager.moveFromDevice(activity.currentDevice, activity.pastePaths, activity.currentPath);
				}
				// The message is posted for every mode with the result as obj; result is still
				// null if none of the branches above ran.
				message = new Message();
				message.what = 211080;
				message.obj = result;
				activity.pasteHandler.sendMessage(message);
			} else {
				String localPath = activity.clipboard.getPasteFolder();
				List<String> itemIds = activity.clipboard.getPastePaths();
				OdsDevice fromDevice = activity.clipboard.getSourceDevice();
				// browseLayer resolves the clipboard's item ids on the source device, and its
				// jsonResult is read as a JSON list of ItemContainer.
				result = activity.manager.browseLayer(fromDevice, itemIds);
				String jsonResult = result.jsonResult;
				// The TypeToken subclass keeps the generic List<ItemContainer> type at runtime, so
				// Gson builds typed elements instead of maps.
				List<ItemContainer> itemList = new com.google.gson.Gson().fromJson(jsonResult, new ItemListTypeToken(this).getType());
				if (mode == 1) {
					MediaActionHandler.downloadItems(activity, fromDevice.ipAddress, itemList, activity.currentPath, localPath);
				} else if (mode == 2) {
					MediaActionHandler.downloadItems(activity, fromDevice.ipAddress, itemList, activity.currentPath, localPath);
				}
				// Unlike the other two branches, this message carries no obj.
				message = new Message();
				message.what = 211353;
				activity.pasteHandler.sendMessage(message);
			}
		}
	}
}
