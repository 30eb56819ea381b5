/*
 * Photo grid that lists items from cache "3", lets the user pick photos, and sends them to the
 * remote device through PhotoSendClickListener. The static helpers support asynchronous thumbnail
 * loading. getBitmapTask finds the BitmapLoadTask attached to an ImageView through its
 * AsyncDrawable, and cancelStaleTask uses it to decide whether a new load is needed.
 * readOrientation turns the EXIF orientation into degrees.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;

import com.jalvetro.dlna.media.ItemCache;
import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.model.ContentItem;
import com.jalvetro.dlna.model.ItemContainer;
import com.jalvetro.dlna.model.OdsDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 同步相册列表 可以选择照片列表(一个或者多个）
 * 发送相片给电视
 *
 */
public class SynchroPhotoActivity extends Activity {

	private GridView gridView;// 展示照片的网格视图控件
	private ImageView backButton = null;// 返回按钮
	private Button transportButton;// 传输给电视按钮
	private Button synchroButton;// 同步传输给电视按钮
	/**
	 * Empty at creation; nothing in onCreate fills it.
	 */
	final List<Boolean> selected = new ArrayList<Boolean>();
	boolean ready = true;

	List<ContentItem> items;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_map_depot);
		// When the cache has no entry, the list is empty and the grid shows nothing.
		ItemContainer itemCache = ItemCache.get("3");
		if (itemCache != null) {
			items = itemCache.getItems();
		} else {
			items = new ArrayList<ContentItem>();
		}

		final OdsDevice localDevice = DeviceManager
				.getInstance().getLocalDevice();
		// Both devices are read once here and passed into the send listener.
		final OdsDevice tvDevice = DeviceManager.getInstance().getRemoteDevice();
		
		gridView = (GridView) findViewById(R.id.my_gridView);
		PhotoGridAdapter myGridAdapter = new PhotoGridAdapter(this, this);
		gridView.setAdapter(myGridAdapter);
		gridView.setOnItemClickListener(new PhotoItemClickListener(this));

		backButton = (ImageView) this.findViewById(R.id.mmy_map_depot_back);
		backButton.setOnClickListener(new PhotoFinishClickListener(this));

		transportButton = (Button) this.findViewById(R.id.transport_button);
		// This screen uses only the sync button, so the plain transport button is hidden.
		transportButton.setVisibility(View.GONE);
		synchroButton = (Button) this.findViewById(R.id.synchro_tv);
		synchroButton.setVisibility(View.VISIBLE);
		synchroButton.setOnClickListener(new PhotoSendClickListener(this,tvDevice,localDevice));
	}

	// 同一路径的任务正在加载时返回false，否则取消旧任务并返回true
	static boolean cancelStaleTask(String path, ImageView imageView) {
		// If the view's task loads /a.jpg and path is /a.jpg, nothing is cancelled and false is
		// returned. With /b.jpg the old task is cancelled and true is returned. A view with no
		// task returns true, and so does a task whose path is null, after that task is cancelled.
		boolean startNew = true;
		final BitmapLoadTask task = getBitmapTask(imageView);
		if (task != null) {
			String taskPath = task.path;
			if (taskPath != null && taskPath.equals(path)) {
				startNew = false;
			} else {
				task.cancel(true);
			}
		}
		return startNew;
	}

	/**
	 * Returns null for a null view, or when the drawable is not an AsyncDrawable, for example a
	 * finished bitmap.
	 */
	static BitmapLoadTask getBitmapTask(ImageView imageView) {
	    if (imageView != null) {
	        final Drawable drawable = imageView.getDrawable();
	        if (drawable instanceof AsyncDrawable) {
	            final AsyncDrawable downloadedDrawable = (AsyncDrawable)drawable;
	            return downloadedDrawable.getTaskRef();
	        }
	    }
	    return null;
	}
	
	
	/**
	 * Maps the EXIF orientation tag to 90, 180 or 270. A file ExifInterface cannot open, a missing
	 * tag, or any other tag value, including flips and the normal value, yields 0.
	 */
	public static int readOrientation(String path) {
		ExifInterface exifInterface = null;
		try {
			exifInterface = new ExifInterface(path);
		} catch (final IOException e) {
			e.printStackTrace();
		}

		if (exifInterface != null) {
			final int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			if (orientation != -1) {
				// We only recognize a subset of orientation tag values
				switch (orientation) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					return 90;

				case ExifInterface.ORIENTATION_ROTATE_180:
					return 180;

				case ExifInterface.ORIENTATION_ROTATE_270:
					return 270;

				default:
					break;
				}
			}
		}
		// 如果有异常则为0度
		return 0;
	}
}
