/*
 * Shows a photo grid for transfer to the remote device. onCreate loads items from ItemCache under
 * key "3" and records the local and remote devices from DeviceManager. It wires the grid, back and
 * transport buttons to listeners, which reach the activity through its package-private fields. The
 * static helpers support thumbnail loading: getBitmapTask finds the task attached to an ImageView
 * through its placeholder drawable, and cancelPotentialTask uses it to avoid loading the same path
 * twice.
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
import android.widget.TextView;

import com.jalvetro.dlna.media.ItemCache;
import com.jalvetro.dlna.mobile.media.DeviceManager;
import com.jalvetro.dlna.model.ContentItem;
import com.jalvetro.dlna.model.OdsDevice;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class TransferPhotoActivity extends Activity {
	private GridView photoGrid = null;
	private PhotoListAdapter photoAdapter;
	List<ContentItem> items;
	private TextView titleView = null;
	private Button syncButton = null;
	private Button transportButton = null;
	private ImageView backButton = null;
	OdsDevice currentDevice, selectedDevice;

	List<Boolean> selectedFlags = new ArrayList<Boolean>();

	/**
	 * Maps the EXIF orientation tag to degrees: ROTATE_90, ROTATE_180 and ROTATE_270 give 90, 180
	 * and 270. An unreadable file, a missing tag (read as -1) or any other orientation value
	 * returns 0.
	 */
	public static int getExifRotation(String imageFilePath) {
		int rotate = 0;
		ExifInterface exif;
		try {
			exif = new ExifInterface(imageFilePath);
		} catch (IOException e) {
			e.printStackTrace();
			exif = null;
		}
		if (exif != null) {
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
			if (ori != -1) {
				switch (ori) {
				case ExifInterface.ORIENTATION_ROTATE_90:
					rotate = 90;
					break;

				case ExifInterface.ORIENTATION_ROTATE_180:
					rotate = 180;
					break;

				case ExifInterface.ORIENTATION_ROTATE_270:
					rotate = 270;
					break;
				}
			}
		}
		return rotate;
	}

	// Cancels a running thumbnail task for another path; returns false if the
	// view is already loading the given path.
	static boolean cancelPotentialTask(String path, ImageView imageView) {
		boolean needsNewTask = true;
		PhotoThumbnailTask task = getBitmapTask(imageView);
		if (task != null) {
			String taskPath = task.path;
			if (taskPath != null && taskPath.equals(path)) {
				needsNewTask = false;
			} else {
				// A task for a different path is cancelled, with interruption allowed, before the
				// caller starts a new one for this view.
				task.cancel(true);
			}
		}
		return needsNewTask;
	}

	static PhotoThumbnailTask getBitmapTask(ImageView imageView) {
		if (imageView != null) {
			final Drawable drawable = imageView.getDrawable();
			// Only a placeholder drawable carries a task; once a real image replaces it, no task
			// is found and null is returned.
			if (drawable instanceof ThumbnailPlaceholderDrawable) {
				final ThumbnailPlaceholderDrawable thumbnailDrawable = (ThumbnailPlaceholderDrawable) drawable;
				return thumbnailDrawable.getTask();
			}
		}

		return null;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_map_depot);
		items = ItemCache.get("3").getItems();

		titleView = (TextView) findViewById(R.id.my_map_depot_name);
		titleView.setText("传输图片");
		currentDevice = DeviceManager.getInstance().getLocalDevice();
		selectedDevice = DeviceManager.getInstance().getRemoteDevice();
		photoGrid = (GridView) findViewById(R.id.my_gridView);
		photoAdapter = new PhotoListAdapter(TransferPhotoActivity.this, this);
		photoGrid.setAdapter(photoAdapter);
		photoGrid.setOnItemClickListener(new TransferPhotoItemClickListener(this));

		backButton = (ImageView) findViewById(R.id.mmy_map_depot_back);
		backButton.setOnClickListener(new PhotoCloseListener(this));

		syncButton = (Button) findViewById(R.id.synchro_tv);
		// INVISIBLE hides the sync button but keeps its space in the layout.
		syncButton.setVisibility(View.INVISIBLE);
		transportButton = (Button) findViewById(R.id.transport_button);
		transportButton.setVisibility(View.VISIBLE);
		transportButton.setOnClickListener(new PhotoConfirmListener(this));
	}
}
