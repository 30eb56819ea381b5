/*
 * Background work started by ConnectDeviceClickListener. If the activity's tvDevice is still
 * non-null, it asks the RemoteActionController singleton to stop media playback on it.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.RemoteActionController;

/**
 * 电视设备操作按钮监听器的后台任务。
 * @see ConnectDeviceClickListener
 */
final class ConnectDeviceTask implements Runnable {

	final ConnectDeviceClickListener clickListener;
	
	ConnectDeviceTask(ConnectDeviceClickListener clickListener) {
		
		this.clickListener = clickListener;
	}

	/**
	 * 若仍连接着电视设备，则对该设备停止媒体播放。
	 */
	@Override
	public final void run() {

		if (clickListener.activity.tvDevice != null) {
			RemoteActionController.getInstance().stopMediaPlayer(
					clickListener.activity.tvDevice);
		}
	}
}
