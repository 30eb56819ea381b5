/*
 * Holds the running application object for static access, plus the screen width and height that
 * other code stores; getInstance() returns null until onCreate() has run.
 */
package com.jalvetro.dlna.app;

import android.app.Application;

/**
 * The application: keeps the screen size that the home screen measures.
 */
public class MsiApplication extends Application {

	private static MsiApplication instance;

	private int screenWidth;

	private int screenHeight;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public static MsiApplication getInstance() {
		return instance;
	}

	public void setScreenWidth(int screenWidth) {
		this.screenWidth = screenWidth;
	}

	public void setScreenHeight(int screenHeight) {
		this.screenHeight = screenHeight;
	}

	public int getScreenHeight() {
		return screenHeight;
	}
}
