/*
 * Shows a photo view and runs a PreviewPhotoDispatchThread for as long as the activity lives, with
 * a handler tied to this activity.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

import com.jalvetro.dlna.mobile.media.TransferManager;

public class PreviewPhotoActivity extends Activity {
	ImageView photoView = null;
	/**
	 * volatile, so a change made on the UI thread is seen by other threads that read it.
	 */
	volatile boolean active = false;
	Handler handler = new PreviewPhotoHandler(this);

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.preview_photo);
		photoView = (ImageView) findViewById(R.id.preview_photo_img);
		PreviewPhotoDispatchThread previewPhotoDispatchThread = new PreviewPhotoDispatchThread(
				this);
		// Set true before the thread is handed to TransferManager and started. onDestroy sets it
		// false and stops the transfer.
		active = true;
		TransferManager.getInstance().startTransfer(previewPhotoDispatchThread);
		previewPhotoDispatchThread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		active = false;
		TransferManager.getInstance().stopTransfer();
	}
}
