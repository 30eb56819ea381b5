/*
 * Download callback that ignores progress and completion, for downloads needing no reporting back.
 */
package com.jalvetro.dlna.app.proxy;

import android.os.Bundle;

import com.jalvetro.dlna.media.DownloadCallback;

final class ReferCallback implements DownloadCallback {

	@Override
	public final void onProgress(Bundle data) {
	}

	@Override
	public final void onComplete(Bundle data) {
	}

}
