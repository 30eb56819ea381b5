/*
 * Decodes a downsampled bitmap from a local path in the background and turns it upright from its
 * EXIF angle. It then shows the bitmap only if the target view still belongs to this task. The
 * view is held weakly, so a pending load doesn't keep it alive.
 */
package com.jalvetro.dlna.mobile;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalvetro.dlna.network.SystemHelper;

import java.lang.ref.WeakReference;

final class PhotoThumbnailTask extends AsyncTask {
	final TransferPhotoActivity activity;
	String path;
	private final WeakReference<ImageView> imageRef;

	public PhotoThumbnailTask(TransferPhotoActivity activity,
			ImageView imageView) {
		this.activity = activity;
		
		imageRef = new WeakReference<ImageView>(imageView);
	}

	@Override
	protected final Object doInBackground(Object... params) {

		// The adapter passes a one-element String array holding the file path.
		String path = ((String[]) params)[0];

		// 加载本地图片
		Bitmap decodeSampledBitmap = SystemHelper.decodeSampledBitmap(path);

		// 判断旋转角度
		if (null != decodeSampledBitmap) {
			int exifRotation = TransferPhotoActivity.getExifRotation(path);
			// Only quarter turns are applied; other values, including 0, leave the decoded bitmap
			// as is.
			if (exifRotation == 90 || exifRotation == 180
					|| exifRotation == 270) {
				Matrix matrix = new Matrix();
				matrix.postRotate(exifRotation);
				decodeSampledBitmap = Bitmap.createBitmap(decodeSampledBitmap,
						0, 0, decodeSampledBitmap.getWidth(),
						decodeSampledBitmap.getHeight(), matrix, true);
			}
		}

		return decodeSampledBitmap;
	}

	@Override
	protected final void onPostExecute(Object param) {
		Bitmap bitmap = (Bitmap) param;

		// A cancelled task passes null, which clears the view if it still matches.
		if (this.isCancelled()) {
			bitmap = null;
		}

		if (imageRef != null) {
			ImageView iv = imageRef.get();
			PhotoThumbnailTask thumbnailTask = TransferPhotoActivity.getBitmapTask(iv);
			// A recycled view may now belong to a newer task, so only the matching task writes its
			// bitmap.
			if (this == thumbnailTask) {
				iv.setImageDrawable(null);
				iv.setImageBitmap(bitmap);
			}
		}

		super.onPostExecute(bitmap);
	}
}
