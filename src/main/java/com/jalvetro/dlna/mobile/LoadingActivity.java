/*
 * Splash screen: shows the installed version name and starts a splash thread bound to this
 * activity, while the back key is blocked.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

/**
 * 手机版打开的页面
 */
public class LoadingActivity extends Activity {

	TextView versionView;
	String versionName = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			versionName = this.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		setContentView(R.layout.activity_loading);
		versionView = (TextView)findViewById(R.id.version_name);
		// If the package lookup failed, versionName stays null and the label keeps its layout
		// text.
		if (versionName != null) {
		    versionView.setText("V" + versionName + " For Android");
		}
		SplashThread splash = new SplashThread(this);
		splash.start();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 屏蔽返回键
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed on key down so the splash cannot be left early; other keys are handled
		// normally.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
	        return true;    
	    } 
		return super.onKeyDown(keyCode, event);
	}
}
