/*
 * Waits two seconds on its own thread, then opens IndexActivity with a fade transition and
 * finishes the splash activity. If interrupted while sleeping, it only prints the stack trace and
 * does not navigate.
 */
package com.jalvetro.dlna.mobile;

import android.content.Intent;

final class SplashThread extends Thread {
	final LoadingActivity activity;

	SplashThread(LoadingActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void run() {
		try {
			Thread.sleep(2000L);
			Intent intent=new Intent();
			intent.setClass(activity, IndexActivity.class);
			activity.startActivity(intent);
			activity.overridePendingTransition(R.anim.fade, R.anim.hold);
			activity.finish();
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
}
