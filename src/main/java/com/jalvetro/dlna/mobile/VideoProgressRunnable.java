/*
 * Resumes playback of one saved breakpoint on the remote device. It wraps the breakpoint's file
 * path in a single FileItem and calls resumeBreakpoint with the remote device, the local device's
 * IP address and the saved start position.
 */
package com.jalvetro.dlna.mobile;

import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.mobile.media.RemoteActionController;
import com.jalvetro.dlna.model.FileItem;
import com.jalvetro.dlna.model.OdsDevice;

import java.util.ArrayList;
import java.util.List;

final class VideoProgressRunnable implements Runnable {
	final BreakPointView owner;
	/**
	 * Index into owner.breakPoints that is read only when run executes, so the list must still
	 * hold that entry then.
	 */
	private int position;
	
	public VideoProgressRunnable(BreakPointView owner, int position){
		this.owner = owner;
		this.position = position;
    }
	
	@Override
	public final void run() {
		FileItem fileItem = new FileItem();
		String filePath = owner.breakPoints.get(position).getFilePath();
		int startPos = owner.breakPoints.get(position).getStartPos();
		owner.breakPoints.get(position).getDuration();
		fileItem.source = filePath;
		
		List<FileItem> fileItems = new ArrayList<FileItem>();
		fileItems.add(fileItem);
		
		OdsDevice remoteDevice = DeviceManager.getInstance().getRemoteDevice();
		String ipAddress = DeviceManager.getInstance().getLocalDevice().ipAddress;

		RemoteActionController.getInstance().resumeBreakpoint(remoteDevice, ipAddress, fileItems, startPos);
	}
}
