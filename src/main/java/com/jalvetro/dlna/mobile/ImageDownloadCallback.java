/*
 * Receives download events for ImagePlayer. Progress events are ignored, and on completion the
 * bundle's "refer" value picks the outcome.
 */
package com.jalvetro.dlna.mobile;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.Toast;

import com.jalvetro.dlna.media.DownloadCallback;
import com.jalvetro.dlna.network.SystemHelper;

final class ImageDownloadCallback implements DownloadCallback {

	final ImagePlayer player;

	ImageDownloadCallback(ImagePlayer player) {
		this.player = player;
	}

	public final void onProgress(Bundle bundle) {

	}

	public final void onComplete(Bundle bundle) {
		// A refer of 1 decodes the file at targetPath with SystemHelper.decodeSampledBitmap and
		// shows it in photoView. A refer of 0 shows a short toast, and any other value does
		// nothing.
		int refer = bundle.getInt("refer");
		if (refer == 1) {
			String targetPath = bundle.getString("targetPath");
			Bitmap photoBitmap = SystemHelper.decodeSampledBitmap(targetPath);
			player.photoView.setImageBitmap(photoBitmap);
		} else if (refer == 0)
			Toast.makeText(player.getApplicationContext(), "\u4e0b\u8f7d\u56fe\u7247\u5931\u8d25\u3002", Toast.LENGTH_SHORT).show();
	}
}
