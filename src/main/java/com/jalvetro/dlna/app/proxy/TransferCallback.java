/*
 * Reports the progress of one DownloadTask back to the requesting device through
 * ConnectionManager, using message code 1001, 1002 or 1003 for types 4, 3 and 2. The size of the
 * shared file list decides what is sent: a single file reports fractional progress and a
 * completion marker, and several files report the list size when a task completes.
 */
package com.jalvetro.dlna.app.proxy;

import android.os.Bundle;

import com.jalvetro.dlna.app.command2.ConnectionManager;
import com.jalvetro.dlna.media.DownloadCallback;

import java.util.List;

final class TransferCallback implements DownloadCallback
{
	TransferCallback(MediaActionHandler owner, List items, int type, String ipAddress) {
		
		this.fileItems = items;
		this.ipAddress = ipAddress;
		this.type = type;
	}
	
	@Override
	public final void onProgress(Bundle data) {
		
		if(this.fileItems.size() == 1)
		{
			float downloadFileSize = data.getInt("progress") * 1.0f;
			
			// Progress arrives as an int and is sent divided by 100, so 45 becomes 0.45; a value
			// of exactly 1 is not sent.
			if(downloadFileSize != 1.0f)
			{
				if(type == 4){
					ConnectionManager.sendMessage(ipAddress, 1001, String.valueOf(downloadFileSize/100f));
				}
				else if(type == 3){
					ConnectionManager.sendMessage(ipAddress, 1002, String.valueOf(downloadFileSize/100f));
				}
				else if(type == 2){
					ConnectionManager.sendMessage(ipAddress, 1003, String.valueOf(downloadFileSize/100f));
				}
			}
		}	
	}
	@Override
	public final void onComplete(Bundle data) {
		int successCount;
		if(fileItems.size() > 1)
		{
			// With several files, each completed task whose refer is 1 sends the full list size as
			// the count, not the number finished so far.
			if(data.getInt("refer") == 1)
			{
				successCount = fileItems.size();
				if(type == 4)
					ConnectionManager.sendMessage(ipAddress, 1001, String.valueOf(successCount));
				else if(type == 3)
					ConnectionManager.sendMessage(ipAddress, 1002, String.valueOf(successCount));
				else if(type == 2)
					ConnectionManager.sendMessage(ipAddress, 1003, String.valueOf(successCount));
			}
			
		}
		else if (fileItems.size() == 1)// single file transferred
		{
			// For a single file, completion with refer 1 is signalled by sending -100 instead of a
			// fraction.
			if(data.getInt("refer") == 1)
			{
				if(type == 4)
					ConnectionManager.sendMessage(ipAddress, 1001, String.valueOf(-100));
				else if(type == 3)
					ConnectionManager.sendMessage(ipAddress, 1002, String.valueOf(-100));
				else if(type == 2)
					ConnectionManager.sendMessage(ipAddress, 1003, String.valueOf(-100));
			}
		}
	}
	
	private final List fileItems;
	private final String ipAddress;
	private final int type; 
	
}
