/*
 * Carries out media actions requested by a remote device. Stored video breakpoints are turned into
 * JSON, with their previews encoded as strings. Playback requests become intents for GPlayer or
 * ImagePlayer, downloads go to one DownloadTask per item, and local files are copied, moved,
 * deleted and measured. Most methods are static and take their input from an action params object;
 * transferFiles and getFileSize need an instance, which getInstance creates on first use and keeps
 * in a shared static field. Breakpoint methods go through BreakPointManager, and the file helpers
 * call each other recursively for directories.
 */
package com.jalvetro.dlna.app.proxy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;

import com.jalvetro.dlna.app.command2.BitmapCodec;
import com.jalvetro.dlna.app.command2.BreakPointManager;
import com.jalvetro.dlna.media.DownloadCallback;
import com.jalvetro.dlna.media.DownloadTask;
import com.jalvetro.dlna.media.MediaLoader;
import com.jalvetro.dlna.mobile.GPlayer;
import com.jalvetro.dlna.mobile.ImagePlayer;
import com.jalvetro.dlna.model.ContentItem;
import com.jalvetro.dlna.model.FileItem;
import com.jalvetro.dlna.model.ItemContainer;
import com.jalvetro.dlna.model.VideoBreakPointDataModel;
import com.jalvetro.dlna.model.VideoBreakPointString;
import com.jalvetro.dlna.model.action.CopyActionParams;
import com.jalvetro.dlna.model.action.DeleteActionParams;
import com.jalvetro.dlna.model.action.DeletetMobileBreakPointParams;
import com.jalvetro.dlna.model.action.GetFileSizeParams;
import com.jalvetro.dlna.model.action.GetMobileBreakPointParams;
import com.jalvetro.dlna.model.action.MediaSynchronizActionParams;
import com.jalvetro.dlna.model.action.MediaTransferActionParams;
import com.jalvetro.dlna.model.action.MoveActionParams;
import com.jalvetro.dlna.network.SystemHelper;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MediaActionHandler {

	/**
	 * Shared singleton slot; it is public, and here only getInstance writes it, creating the
	 * object on the first call.
	 */
	public static MediaActionHandler instance = null;
	
	public static MediaActionHandler getInstance(){
		if(instance == null){
			instance = new MediaActionHandler();
		}
		return instance;
	}
	
	@SuppressLint("NewApi")
	public static String listBreakPointsJson(Context context)
	{	
		List<VideoBreakPointDataModel> data = BreakPointManager.getInstance(context).getAllBreakPoints();
		List<VideoBreakPointString> videoBreakPoints = new ArrayList<VideoBreakPointString>();
					
		// Returns null if BreakPointManager gives no list; an empty list still yields JSON with an
		// empty breakpoint list.
		if(data != null)
		{
			for(int i=0;i<data.size();i++)
			{
				// Each preview bitmap is re-encoded as a string by BitmapCodec so the breakpoint
				// can travel inside JSON; the order of the stored list is kept.
				Bitmap bitmap = data.get(i).getPreviewBitmap();
				String previewBitmapStr = BitmapCodec.bitmapToString(bitmap);
				VideoBreakPointDataModel modelTmp = data.get(i);
				VideoBreakPointString model= new VideoBreakPointString(
						modelTmp.getFileName(),modelTmp.getFilePath()
						,modelTmp.getStartPos(),modelTmp.getDuration(),previewBitmapStr);
				videoBreakPoints.add(model);
			}

			GetMobileBreakPointParams p = new GetMobileBreakPointParams();
			p.mobileBreakPointList = videoBreakPoints;
			return p.toJson();
		}else
		{
			return null;
		}
	}
	
	/**
	 * Stores one breakpoint received from the remote side, then answers with the full stored list
	 * as JSON, built the same way as listBreakPointsJson. Returns null when the params carry no
	 * breakpoint or the manager returns no list.
	 */
	public static String saveBreakPointAndList(Context context,DeletetMobileBreakPointParams params)
	{
		VideoBreakPointString fileModel = params.mobileBreakPoint;
			
		if(fileModel != null){
			List<VideoBreakPointDataModel>list = new ArrayList<VideoBreakPointDataModel>();
			String encodeBitmap2Str = fileModel.getPreviewBitmapString();
			// The preview arrives as Base64 text and is decoded back into a Bitmap; BitmapFactory
			// yields null if the bytes are not a valid image, and that null is passed on to the
			// model.
			byte[] bitmapBytes = Base64.decode(encodeBitmap2Str, Base64.DEFAULT);
			Bitmap bitmap= BitmapFactory.decodeByteArray(bitmapBytes, 0, bitmapBytes.length);
			VideoBreakPointDataModel saveTmpModel = new VideoBreakPointDataModel(fileModel.getFileName(), 
					fileModel.getFilePath(), fileModel.getStartPos(), 
					fileModel.getDuration(), bitmap);

			list.add(saveTmpModel);
			// A positive result from saveBreakPoints is logged as success; either way the method
			// goes on to build the reply.
			long statu = BreakPointManager.getInstance(context).saveBreakPoints(list);
		    if (statu>0) 
		    {
		        Log.e("SUCCESS", "Success");
		    }else{
		    	Log.e("FAIL", "Fail");
		    }
			// The list is read after the save, so the reply reflects whatever the manager now
			// holds.
			List<VideoBreakPointDataModel> data = BreakPointManager.getInstance(context).getAllBreakPoints();
			List<VideoBreakPointString> videoBreakPoints = new ArrayList<VideoBreakPointString>();
			
			if(data != null)
			{
				for(int i=0;i<data.size();i++)
				{
					Bitmap bitmapTmp = data.get(i).getPreviewBitmap();
					String previewBitmapStr = BitmapCodec.bitmapToString(bitmapTmp);
					VideoBreakPointDataModel modelTmp = data.get(i);
					VideoBreakPointString model= new VideoBreakPointString(modelTmp.getFileName(),modelTmp.getFilePath()
							,modelTmp.getStartPos(),modelTmp.getDuration(),previewBitmapStr);
					videoBreakPoints.add(model);
				}

				GetMobileBreakPointParams p = new GetMobileBreakPointParams();
				p.mobileBreakPointList = videoBreakPoints;
				return p.toJson();
			}else {
				return null;
			}
		}
		else 
		{
			return null;
		}
	}
	
	/**
	 * Starts playback of a remote item. Types 4 and 3 stream the first file through a URL built
	 * from ipAddress and its source, type 2 opens ImagePlayer with the whole params, and any other
	 * type or an empty list does nothing.
	 */
	public static void playMedia(Context context,MediaSynchronizActionParams params)
	{
		String ipAddress = params.ipAddress;
		List<FileItem> fileItemList = params.fileItemList;
		int type = params.type;
		
		if(fileItemList == null || fileItemList.size() == 0){
			return;
		}
		
		if(type == 4)
		{
			String url = MediaLoader.buildUrl(ipAddress, fileItemList.get(0).source);
			Intent intent;
			// If GPlayer is already in front, it gets the URL by the mediaPlayerPlayUrl broadcast
			// under the playURL key; otherwise a new GPlayer is started with the URL under
			// playURI.
			if(SystemHelper.isTopActivityContaining(context, "GPlayer")){
				intent = new Intent("mediaPlayerPlayUrl");
				intent.putExtra("type", 2);
				intent.putExtra("playURL", url);
				context.sendBroadcast(intent);
			}else{
				intent = new Intent(context, GPlayer.class);
				// Starting an activity from a context that is not an Activity requires
				// FLAG_ACTIVITY_NEW_TASK.
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("type", 2);
				intent.putExtra("playURI", url);
				context.startActivity(intent);
			}
		}
		else if(type == 3)
		{
			// Same handling as type 4; only the first item of the list is played.
			String url = MediaLoader.buildUrl(ipAddress, fileItemList.get(0).source);
			Intent intent;
			if(SystemHelper.isTopActivityContaining(context, "GPlayer")){
				intent = new Intent("mediaPlayerPlayUrl");
				intent.putExtra("type", 2);
				intent.putExtra("playURL", url);
				context.sendBroadcast(intent);
			}else{
				intent = new Intent(context, GPlayer.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("type", 2);
				intent.putExtra("playURI", url);
				context.startActivity(intent);
			}
		}
		else if(type == 2)
		{
			Intent intent = new Intent(context, ImagePlayer.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			// Bundle.putSerializable accepts only Serializable values, so the params class has to
			// stay Serializable for this path to work.
			Bundle bundle = new Bundle();
			bundle.putSerializable("msap", params);// pass the whole mediaSynchronizActionParams to player
			intent.putExtras(bundle);
			context.startActivity(intent);
		}
	}
	
	/**
	 * Queues one download per item of every container, each with a no-op ReferCallback and type 1,
	 * saving it under targetPath plus the item's folder relative to dir.
	 */
	public static void downloadItems(Context context, String ipAddress,
			List<ItemContainer> containers, String targetPath, String dir) {
		
		for(ItemContainer container : containers)
		{
			List<ContentItem> items = container.getItems();
			
			for(ContentItem item : items)
			{
				DownloadCallback callback = new ReferCallback();
				
				DownloadTask task = new DownloadTask(context, callback);
				
				// Every item path must start with dir. Example: dir /media, path /media/a/b.mp4
				// and targetPath /sd give substring(6, 9) = /a/ and target /sd/a/; the file name
				// itself is not part of target.
				String target = targetPath + item.getPath().substring(dir.length(), item.getPath().lastIndexOf("/") + 1);

				Bundle info2 = new Bundle();
				info2.putString("path", item.getPath());
				info2.putString("ipAddress", ipAddress);
				info2.putInt("type", 1);
				info2.putString("target", target);

				task.execute(info2);
			}
		}
	}
	
	/**
	 * Starts one DownloadTask per file in the list, and fileItemList must not be null. Each task
	 * gets its own TransferCallback holding the whole list, whose size decides whether progress or
	 * a file count is reported back to ipAddress.
	 */
	public final void transferFiles(Context context, MediaTransferActionParams params) {
		
		String ipAddress = params.ipAddress;
		List<FileItem> fileItemList = params.fileItemList;
		int type = params.type;
		
		for(int i = 0; i < fileItemList.size(); i++)
		{
			DownloadCallback callback = new TransferCallback(this, fileItemList, type, ipAddress);
			
			DownloadTask task = new DownloadTask(context, callback);

			Bundle info = new Bundle();
			info.putString("path", fileItemList.get(i).source);
			info.putString("ipAddress", ipAddress);
			info.putInt("type", type);

			task.execute(info);
		}
	}
	
	
	/**
	 * Deletes children before their directory, since File.delete fails on a non-empty directory.
	 * Delete results are not checked, and a path that does not exist is left alone.
	 */
	private static void deleteRecursively(File file) {
		
		if(file.isFile())
		{
			file.delete();
		}
		else if(file.isDirectory())
		{
			File[] files = file.listFiles();
			// listFiles returns null when the directory cannot be read; deleting the directory
			// itself is still tried.
			if(files == null || files.length == 0)
			{
				file.delete();
			}
			else
			{
				for(int i = 0; i < files.length; i++)
				{
					deleteRecursively(files[i]);
				}
				file.delete();
			}
		}
	}
	
	/**
	 * Copies each listed path into target: files go to target/name, directories through
	 * copyDirectory. Paths that do not exist are skipped without affecting the result, and a
	 * failing copy is logged while the loop continues. False comes back only when the list is null
	 * or some copy threw.
	 */
	public static boolean copyFiles(CopyActionParams params){
		
		List<String> sources = params.sourceList;
		String target = params.target;
		
		if (sources != null) {
			boolean copied = true;
			for (int i = 0; i < sources.size(); i++) { // for each files
				File sourceFile = new File(sources.get(i));// the file which will
															// be copied to the
															// target path

				if (sourceFile.exists()) {
					if (sourceFile.isDirectory()) {
						try {
							copyDirectory(sources.get(i), target); 
						} catch (IOException e) {
							e.printStackTrace();
							copied = false;
						} 
					} else {
						// The target path is made absolute and the source's file name appended;
						// FileOutputStream overwrites an existing file of that name.
						File targetFile = new File(
								new File(target).getAbsolutePath() + File.separator + sourceFile.getName());
						try {
							copyFile(sourceFile, targetFile);
						} catch (IOException e) {
							e.printStackTrace();
							copied = false;
						}
					}
				}

			}

			return copied;
		}
		
		return false; 
	}
	
	/**
	 * Deletes each listed path recursively and returns true whenever the list is present, whether
	 * or not the deletions succeeded.
	 */
	public static boolean deleteFiles(DeleteActionParams params){
		
		List<String> sources = params.sourceList;
		
		if(sources != null)
		{
			for(int i = 0; i < sources.size(); i++)
			{
				File file = new File(sources.get(i));
				deleteRecursively(file);
			}
			
			return true;
		}
		
		return false;
	}
	
	/**
	 * Moves by copying and then deleting, so a source is removed only after its copy returned
	 * true. A copy that throws leaves the source in place and makes the result false, and missing
	 * sources are skipped.
	 */
	public static boolean moveFiles(MoveActionParams params){
		List<String> sources = params.sourceList;
		String target = params.target;
		
		if (sources != null) {
			boolean moved = true;
			for (int i = 0; i < sources.size(); i++) { // for each files
				File sourceFile = new File(sources.get(i));// the file which will
															// be copied to the
															// target path

				if (sourceFile.exists()) {
					if (sourceFile.isDirectory()) {
						try {
							if(copyDirectory(sources.get(i), target))
								deleteRecursively(sourceFile);
						} catch (IOException e) {
							e.printStackTrace();
							moved = false;
						} 
					} else {
						File targetFile = new File(
								new File(target).getAbsolutePath() + File.separator + sourceFile.getName());
						try {
							if(copyFile(sourceFile, targetFile))
								sourceFile.delete();
						} catch (IOException e) {
							e.printStackTrace();
							moved = false;
						}
					}
				}

			}

			return moved;
		}
		
		return false;
		
	}
	
	/**
	 * 复制文件
	 * 注意copyFile方法大致经历三个过程（1至3）

	   1.读取读取第一个路径的内容到inBuff中

	   2.读取inBuff中的内容到outBuff中

	   3.从相对路径为第二参的文件中输出outBuff内容

	   另：在此方法中，如果第一参的地址为目录，则直接就会出现错误！


	 * @param sourceFile 源文件
	 * @param targetFile 要粘贴的目标文件
	 * @return 赋值是否成功
	 * @throws IOException IO操作异常
	 */
   private static boolean copyFile(File sourceFile, File targetFile)
           throws IOException {
       FileInputStream input = new FileInputStream(sourceFile);
       BufferedInputStream inBuff = new BufferedInputStream(input);
       FileOutputStream output = new FileOutputStream(targetFile);
       BufferedOutputStream outBuff = new BufferedOutputStream(output);
       // Streams through a 5 KB buffer; the flush pushes out the last partial buffer before the
       // streams are closed in finally, which also runs when a read or write throws.
       byte[] b = new byte[1024 * 5];
       int len;
       try {
           while ((len = inBuff.read(b)) != -1) {
               outBuff.write(b, 0, len);
           }
           outBuff.flush();
       } finally {
           inBuff.close();
           outBuff.close();
           output.close();
           input.close();
       }
       // Any I/O failure has already thrown by this point, so a finished copy returns true here.
       if(targetFile == null)
       	return false;
       else
       	return true;
   }  
    /**
     * Recreates sourceDirPath as a subfolder of targetDirPath and copies its contents into it,
     * recursing into subfolders. Returns false if any nested copy returned false, and throws
     * IOException when a directory cannot be listed.
     */
    private static boolean copyDirectory(String sourceDirPath, String targetDirPath)
            throws IOException {
    	boolean flag=true;
    	// target parent path plus the last path segment of the source, including its leading "/"
    	String currentPath = targetDirPath + sourceDirPath.substring(sourceDirPath.lastIndexOf("/"));
        // Example: /sd/pics copied into /mnt/usb gives /mnt/usb/pics; mkdirs also creates any
        // missing parents.
        File dir = new File(currentPath);
        // 如果文件夹不存在 则建立新文件夹
        if(!dir.exists()){
            dir.mkdirs();
        }
        // 读取文件夹下的所有文件
        File[] files = new File(sourceDirPath).listFiles();
        if (files == null) {
            throw new IOException("cannot list " + sourceDirPath);
        }
        
        for (int i = 0; i < files.length; i++) {
            // 复制文件
            if(files[i].isFile()){
            	if(!copyFile(files[i], new File(new File(currentPath).getAbsolutePath() + File.separator
                        + files[i].getName())))
            		flag = false;
            }
            // 复制目录
            if(files[i].isDirectory()){
            	// The child source path is joined with / and the new currentPath becomes the
            	// target, so each level nests one folder deeper.
            	if(!copyDirectory(sourceDirPath + "/" + files[i].getName(), currentPath))
            		flag = false;
            }
        }
        return flag;
    }
    /**
     * Sums the lengths of all files under a path, recursing into directories. Directories add
     * nothing of their own, and an empty or unreadable directory counts as 0.
     */
    private long computeSize(File file) {
    	
		long size = 0;

		if (file.isDirectory()) {

			File[] files = file.listFiles();

			if (files == null || files.length == 0) {
				
			} else {
				for (int i = 0; i < files.length; i++) {
					if (files[i].isDirectory()) {
						size += computeSize(files[i]);
					} else {
						size += getFileLength(files[i]);
					}
				}
			}
		} else {
			size += getFileLength(file);
		}
		
		return size;
	}
    
    /**
     * Returns 0 for a path that does not exist or whose length cannot be read.
     */
    private static long getFileLength(File file) {
    	
        long size = 0;  
        if (file.exists()) {  
	        try {  
		        size = file.length();
	        } catch (Exception e) {  
		        e.printStackTrace();
	        } 
        }
        
        return size;  
    }

	/**
	 * Answers with the string SUCCESS when at least one breakpoint is stored, and FAIL otherwise.
	 */
	public static String hasBreakPoints(Context context)
	{
		long size = BreakPointManager.getInstance(context).countBreakPoints().longValue();
		if(0 < size)
			return "SUCCESS";
		else
			return "FAIL";
	}
	
	/**
	 * Returns the total size in bytes as a decimal string, or 0 when no content item is given; a
	 * folder holding files of 100 and 250 bytes gives 350.
	 */
	public final String getFileSize(GetFileSizeParams params){
		
		ContentItem contentItem = params.contentItem;
		
		long size = 0;
		
		if(contentItem != null)
		{
			File file = new File(contentItem.getPath());
			size = computeSize(file);
		}
		
		return Long.toString(size);
	}
	
	/*
	 * handle resume playback
	 */
	public static void resumePlayback(Context context,MediaSynchronizActionParams params)
	{
		// Only type 4 is handled, and the first item is resumed at pos. This happens either by the
		// mediaPlayerBreakpointResume broadcast to a GPlayer already in front or by starting
		// GPlayer. Both carry type 1, the URL, ipAddress, the raw source path and pos, with the
		// URL under playURL for the broadcast and playURI for the activity.
		String ipAddress = params.ipAddress;
		List<FileItem> fileItemList = params.fileItemList;
		int type = params.type;
		int pos = params.pos;

		if(fileItemList == null || fileItemList.size() == 0){
			return;
		}
		
		if(type == 4)
		{
			String url = MediaLoader.buildUrl(ipAddress, fileItemList.get(0).source);
			Intent intent;
			if(SystemHelper.isTopActivityContaining(context, "GPlayer")){
				intent = new Intent("mediaPlayerBreakpointResume");
				intent.putExtra("type", 1);
				intent.putExtra("playURL", url);
				intent.putExtra("ipAddress", ipAddress);
				intent.putExtra("filePath", fileItemList.get(0).source);
				intent.putExtra("pos", pos);
				context.sendBroadcast(intent);
			}else{
				intent = new Intent(context, GPlayer.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("type", 1);
				intent.putExtra("playURI", url);
				intent.putExtra("ipAddress", ipAddress);
				intent.putExtra("filePath", fileItemList.get(0).source);
				intent.putExtra("pos", pos);
				context.startActivity(intent);
			}
		}
	}
	
}
