/*
 * Runs one media download off the main thread. The input bundle names a source path on a remote
 * host, a media type and a fallback target folder. The task picks a local folder, fetches the file
 * through FileDownloader and reports a result bundle to the callback. Progress reaches the same
 * callback straight from the worker thread, while the final result is delivered from
 * onPostExecute.
 */
package com.jalvetro.dlna.media;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;

public final class DownloadTask extends AsyncTask<Bundle, Integer, Bundle> {

	protected Context context;
	protected DownloadCallback callback;
	protected FileDownloader downloader;
	
	public DownloadTask(Context context, DownloadCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	// bundle data {target, path, ipAddress, type}
	@Override
	protected final Bundle doInBackground(Bundle... params) {
		Bundle data = params[0];
		String downloadPath = null;
        String targetPath = data.getString("target");
        String path = data.getString("path");
        String ipAddress = data.getString("ipAddress");
        int type = data.getInt("type");

        // Everything after the last slash becomes the local file name, so /m/a.mp4 gives a.mp4.
        // With no slash, fileName stays null.
        int lastIndex = path.lastIndexOf("/");
        String fileName = null;
        if (lastIndex != -1) {
        	fileName = path.substring(lastIndex + 1, path.length());
        }
        String mediaUrl = MediaLoader.buildUrl(ipAddress, path);
        // Types 4, 3 and 2 match the video, audio and image item types set by MediaLoader and go
        // to fixed subfolders of the shared cache directory. Any other type uses the caller's
        // target folder, which must end in a separator because names are appended to it directly.
        if (type == 4) {
        	downloadPath = FileDownloader.cacheDir + "Video/";
        } else if (type == 3) {
        	downloadPath = FileDownloader.cacheDir + "Audio/";
        } else if (type == 2) {
        	downloadPath = FileDownloader.cacheDir + "Image/";
        } else {
        	downloadPath = targetPath;
        }
        downloader = new FileDownloader();
        String localUrl = downloader.download(mediaUrl, downloadPath, fileName, callback);

        // refer is 1 with the saved local path on success, and 0 when download returned null.
        Bundle bundle = new Bundle();
        if (localUrl != null) {
        	bundle.putInt("refer", 1);
        	bundle.putString("targetPath", localUrl);
        } else {
        	bundle.putInt("refer", 0);
        }
        return bundle;
	}
	
    @Override
    protected final void onPostExecute(Bundle result) {
        super.onPostExecute(result);
        this.callback.onComplete(result);
    }

}
