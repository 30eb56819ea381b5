/*
 * Callback pair that download code uses to pass progress and final result bundles.
 */
package com.jalvetro.dlna.media;

import android.os.Bundle;

public interface DownloadCallback {
	public void onProgress(Bundle data);
	public void onComplete(Bundle data);
}
