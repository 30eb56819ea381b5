/*
 * Reads the device's video, audio and image catalogues from MediaStore into ItemContainer objects
 * and stores them in ItemCache. It also builds the HTTP URLs other code uses to fetch a media path
 * from a remote host on port 8192. Each catalogue pass turns a cursor row into a ContentItem with
 * a typed description, skipping rows whose MIME type cannot be split. The instance methods start
 * and stop an HttpServer held in the server field.
 */
package com.jalvetro.dlna.media;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.jalvetro.dlna.model.AudioItemDescription;
import com.jalvetro.dlna.model.ContentItem;
import com.jalvetro.dlna.model.ImageItemDescription;
import com.jalvetro.dlna.model.ItemContainer;
import com.jalvetro.dlna.model.VideoItemDescription;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public final class MediaLoader {
	private HttpServer server = null;
	/**
	 * Returns the text between the last slash and the last dot after it, or up to the end when no
	 * such dot exists. /m/clip.mp4 gives clip, /a.b/c gives c, and a path without a slash gives
	 * null.
	 */
	private static String fileNameWithoutExtension(String path) {
		String fileName = null;
		int idS = path.lastIndexOf("/");
		int idE = path.lastIndexOf(".");
		if (idS != -1) {
        	fileName = path.substring(idS + 1, idE > idS ? idE : path.length());
        }
		return fileName;
	}
	
	public static String buildUrl(String ipAddress, String path) {
		StringBuilder sb = new StringBuilder();
		sb.append("http://");
		sb.append(ipAddress);
		sb.append(":");
		sb.append(8192);
		sb.append("/");
		try {
			sb.append(URLEncoder.encode(path, "utf-8"));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return sb.toString();
	}
	
	/**
	 * Each category is rebuilt from scratch and replaces its earlier cache entry. A null cursor
	 * leaves that category's entry as it was.
	 */
	public static void loadMedia(Activity activity) {
		ItemContainer container = new ItemContainer();
		Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
		String[] projection = new String[] {
				MediaStore.Video.Media._ID,
				MediaStore.Video.Media.TITLE,
				MediaStore.Video.Media.DATA,
				MediaStore.Video.Media.ARTIST,
				MediaStore.Video.Media.MIME_TYPE,
				MediaStore.Video.Media.SIZE,
				MediaStore.Video.Media.DURATION,
				MediaStore.Video.Media.RESOLUTION
		};
		// managedQuery ties the cursor's lifecycle to the activity, so the cursor is not closed
		// here.
		Cursor cursor = activity.managedQuery(uri, projection, null, null, null);
		
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.TITLE));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.ARTIST));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
                    String type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.MIME_TYPE));
                    // continue inside a do-while jumps to moveToNext, so a row with a null or
                    // slash-less MIME type is skipped rather than ending the loop. The substring
                    // calls below rely on this check.
                    if (type == null || !type.contains("/")) continue;
                    
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));
                    long durationMS = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
                    String resolution = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.RESOLUTION));
                    
                    if (title == null) {
                    	// Falls back to the file name without its extension, or to an empty name
                    	// when there is no path.
                    	title = path != null ? MediaLoader.fileNameWithoutExtension(path) : "";
                    }
                    
                    ContentItem item = new ContentItem();
                    item.setType(4);
                    item.setName(title);
                    item.setPath(path);
                    
                    VideoItemDescription description = new VideoItemDescription();
                    description.setCreator(artist);
                    // video/mp4 splits at the first slash into type video and subtype mp4.
                    description.setType(type.substring(0, type.indexOf('/')));
                    description.setSubType(type.substring(type.indexOf('/') + 1));
                    description.setSize(size);
                    // Duration is written as hours:minutes:seconds without zero padding, so
                    // 3725000 ms gives 1:2:5. Leftover milliseconds are dropped.
                    description.setDuration(durationMS / 3600000 + ":" +
                    		durationMS % 3600000 / 60000 + ":" +
                    		durationMS % 60000 / 1000);
                    description.setResolution(resolution);
                    item.setDesc(description);
                    
                    container.putItem(item);
				} while (cursor.moveToNext());
			}
			// Cache keys 1, 2 and 3 hold video, audio and image, while the item types are 4, 3 and
			// 2. Code reading either value must use the matching numbering.
			ItemCache.put("1", container);
		}
		
		container = new ItemContainer();
		uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
		projection = new String[] {
			MediaStore.Audio.Media._ID,
			MediaStore.Audio.Media.TITLE,
			MediaStore.Audio.Media.DATA,
			MediaStore.Audio.Media.ARTIST,
			MediaStore.Audio.Media.MIME_TYPE,
			MediaStore.Audio.Media.SIZE,
			MediaStore.Audio.Media.DURATION,
			MediaStore.Audio.Media.ALBUM
		};
		cursor = activity.managedQuery(uri, projection, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    String type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.MIME_TYPE));
                    if (type == null || !type.contains("/")) continue;
                    
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE));
                    long durationMS = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DURATION));
                    String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                    
                    if (title == null) {
                    	title = path != null ? MediaLoader.fileNameWithoutExtension(path) : "";
                    }
                    
                    ContentItem item = new ContentItem();
                    item.setType(3);
                    item.setName(title);
                    item.setPath(path);
                    
                    AudioItemDescription desc = new AudioItemDescription();
                    desc.setCreator(artist);
                    desc.setType(type.substring(0, type.indexOf('/')));
                    desc.setSubType(type.substring(type.indexOf('/') + 1));
                    desc.setSize(size);
                    desc.setAlbum(album);
                    desc.setDuration(durationMS / 3600000 + ":" +
							durationMS % 3600000 / 60000 + ":" +
							durationMS % 60000 / 1000);
                    item.setDesc(desc);
                    
                    container.putItem(item);
				} while (cursor.moveToNext());
			}
			ItemCache.put("2", container);
		}
		
		container = new ItemContainer();
		uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
		projection = new String[] {
				MediaStore.Images.Media._ID,
				MediaStore.Images.Media.TITLE,
				MediaStore.Images.Media.DATA,
				MediaStore.Images.Media.MIME_TYPE,
				MediaStore.Images.Media.SIZE
		};
		cursor = activity.managedQuery(uri, projection, null, null, null);
		if (cursor != null) {
			if (cursor.moveToFirst()) {
				do {
					String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.TITLE));
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    String type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE));
                    if (type == null || !type.contains("/")) continue;
                    
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE));
                    
                    if (title == null) {
                    	title = path != null ? MediaLoader.fileNameWithoutExtension(path) : "";
                    }
                    
                    ContentItem item = new ContentItem();
                    item.setType(2);
                    item.setName(title);
                    item.setPath(path);
                    
                    ImageItemDescription desc = new ImageItemDescription();
                    desc.setType(type.substring(0, type.indexOf('/')));
                    desc.setSubType(type.substring(type.indexOf('/') + 1));
                    desc.setSize(size);
                    item.setDesc(desc);
                    
                    container.putItem(item);
				} while (cursor.moveToNext());
			}
			ItemCache.put("3", container);
		}
	}
	
	/**
	 * Returns false when constructing the HttpServer throws IOException; in that case server keeps
	 * its previous value.
	 */
	public final boolean startServer() {
		boolean state = false;
		try {
			this.server = new HttpServer();
			state = true;
		} catch (IOException e) {
			state = false;
		}
		return state;
	}
	
	/**
	 * Relies on server having been set by an earlier successful startServer call.
	 */
	public final boolean stopServer() {
		server.stop();
		return true;
	}
}
