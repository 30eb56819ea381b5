/*
 * Reacts to the screen-projection checkbox of ProjectionToggleView. It shows an alert and takes
 * back the tick when projection is unsupported, when either device or either IP is missing, or
 * when a tick would project to the local device itself. Otherwise a tick opens a progress dialog
 * and starts ConnectDeviceThread. An untick opens one, stops the stream and starts
 * DisconnectDeviceThread. Both threads report through the view's handler, which swaps the icon and
 * closes the dialog.
 */
package com.jalvetro.dlna.mobile;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.widget.CompoundButton;

import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.mobile.media.TransferManager;
import com.jalvetro.dlna.model.OdsDevice;

final class ProjectionCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ProjectionToggleView owner;

	ProjectionCheckListener(ProjectionToggleView owner) {
		this.owner = owner;
	}

	public final void onCheckedChanged(CompoundButton button, boolean checked) {
		if (!owner.projectionSupported) {
			new AlertDialog.Builder(owner.context).setTitle("\u63d0\u793a").setMessage("\u8bbe\u5907\u4e0d\u652f\u6301\u6b64\u529f\u80fd").setPositiveButton("\u786e\u8ba4", null).create().show();
			untick(button, checked);
		} else {
			DeviceManager deviceManager = DeviceManager.getInstance();
			OdsDevice localDevice = deviceManager.getLocalDevice();
			OdsDevice remoteDevice = deviceManager.getRemoteDevice();
			// When this check fails on an untick, only the alert shows, because untick changes
			// nothing when checked is false.
			if (localDevice == null || localDevice.ipAddress == null || remoteDevice == null
			        || remoteDevice.ipAddress == null) {
				new AlertDialog.Builder(owner.context).setTitle("\u63d0\u793a").setMessage("\u8bf7\u67e5\u627e\u5e76\u8fde\u63a5\u7535\u89c6\u8bbe\u5907").setPositiveButton("\u786e\u8ba4", null).create().show();
				untick(button, checked);
			} else {
				if (checked) {
					// Equal addresses mean the remote is the local device, so only a tick is
					// refused; an untick skips this check.
					if (localDevice.ipAddress.equals(remoteDevice.ipAddress)) {
						new AlertDialog.Builder(owner.context).setTitle("\u63d0\u793a").setMessage("\u8bf7\u8fde\u63a5\u5176\u4ed6\u8bbe\u5907\u6295\u5c4f").setPositiveButton("\u786e\u8ba4", null).create().show();
						untick(button, checked);
					} else {
						// The dialog is stored on owner so ProjectionToggleHandler can dismiss it
						// when a thread reports back; the final true makes it cancelable.
						owner.progressDialog = ProgressDialog.show(owner.context, "\u8fde\u63a5", "\u8fde\u63a5\u4e2d...", true, true);
						new ConnectDeviceThread(this, remoteDevice).start();
					}
				} else {
					owner.progressDialog = ProgressDialog.show(owner.context, "\u5173\u95ed", "\u5173\u95ed\u4e2d...", true, true);
					// The local stream is stopped on the UI thread before the thread tells the
					// remote side to stop.
					TransferManager.getInstance().stopStream();
					new DisconnectDeviceThread(this, remoteDevice).start();
				}
			}
		}

	}

	/** A tick that started nothing is taken back, without running this listener again. */
	private void untick(CompoundButton button, boolean checked) {
		// The listener is detached around setChecked(false), because otherwise that call would
		// re-enter onCheckedChanged with false and run its untick path.
		if (checked) {
			button.setOnCheckedChangeListener(null);
			button.setChecked(false);
			button.setOnCheckedChangeListener(this);
		}
	}
}
