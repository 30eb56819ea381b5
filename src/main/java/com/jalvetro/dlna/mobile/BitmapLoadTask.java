/*
 * Decodes a downsampled bitmap off the UI thread, rotates it by the orientation the activity reads
 * for the path, and hands it to an ImageView that is held only weakly. PhotoGridAdapter attaches
 * an AsyncDrawable pointing at this task before calling execute. When the task finishes, the
 * bitmap is shown only if the activity still maps the view to this same task, so a recycled view
 * does not get another cell's image.
 */
package com.jalvetro.dlna.mobile;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.jalvetro.dlna.network.SystemHelper;

import java.lang.ref.WeakReference;

final class BitmapLoadTask extends AsyncTask {
    String path;
    final SynchroPhotoActivity activity;
    private final WeakReference imageViewRef;

    public BitmapLoadTask(SynchroPhotoActivity activity, ImageView imageView) {
        this.activity = activity;
        imageViewRef = new WeakReference(imageView);
    }

    /**
     * The path is the first element of a String array. The bitmap is returned unrotated for any
     * orientation other than 90, 180 or 270, and the result is null when decoding fails.
     */
    protected final Object doInBackground(Object arrayOfObject[]) {
        String path = ((String[]) arrayOfObject)[0];
        Bitmap resizedBitmap = null;
        Bitmap rotatedBitmap = null;

        resizedBitmap = SystemHelper.decodeSampledBitmap(path);
        if (resizedBitmap != null) {
            // Apply the orientation stored with the image
            int rotate = activity.readOrientation(path);
            if (rotate == 90 || rotate == 180 || rotate == 270) {
                Matrix matrix = new Matrix();
                matrix.postRotate(rotate);
                rotatedBitmap = Bitmap.createBitmap(resizedBitmap, 0, 0, resizedBitmap.getWidth(), resizedBitmap.getHeight(), matrix, true);
                return rotatedBitmap;
            }
        }

        return resizedBitmap;
    }

    protected final void onPostExecute(Object bitmapObject) {
        Bitmap bitmap = (Bitmap) bitmapObject;
        if (isCancelled())
            bitmap = null;

        if (imageViewRef != null) {
            ImageView imageView = (ImageView) imageViewRef.get();
            // Only set the bitmap if the view is still bound to this task
            if (this == activity.getBitmapTask(imageView)) {
                imageView.setImageDrawable(null);
                imageView.setImageBitmap(bitmap);
            }
        }
        super.onPostExecute(bitmap);
    }
}
