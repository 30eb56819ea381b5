/*
 * Dispatches home-screen button clicks: the search views are hidden first, then the button id
 * picks the screen to start. Four buttons, plus the deliver button outside mode 1, open
 * MainInfoContainerActivity with a PageName extra of 0 to 4 selecting the page. The other buttons
 * open their own activities, and an unknown id does nothing beyond hiding the search views.
 */
package com.jalvetro.dlna.mobile;

import android.content.Intent;
import android.view.View;

import com.jalvetro.dlna.app.command2.AppConfig;

final class MainMenuClickListener implements View.OnClickListener {
	final IndexActivity activity;

	@Override
	public final void onClick(View view) {
		// Runs for every click, including ids the switch ignores.
		activity.hideSearchViews();
		Intent intent = new Intent();
		switch (view.getId()){
		case R.id.btn_sync_play:{
			intent.putExtra("PageName", 0);
	        intent.setClass(activity, MainInfoContainerActivity.class);
	        activity.startActivity(intent);
	        return ;
		}	
		case R.id.btn_remote_management:{
			intent.putExtra("PageName", 1);
	        intent.setClass(activity, MainInfoContainerActivity.class);
	        activity.startActivity(intent);
	        return ;
		}	
		case R.id.btn_multiplay_transport:{	
			intent.putExtra("PageName", 2);
	        intent.setClass(activity, MainInfoContainerActivity.class);
	        activity.startActivity(intent);
	        return ;
		}	
		case R.id.btn_media_transport:{	
			intent.putExtra("PageName", 3);
	        intent.setClass(activity, MainInfoContainerActivity.class);
	        activity.startActivity(intent);
	        return ;
		}
		case R.id.btn_deliver:{
			// In mode 1 the deliver button opens PreviewPhotoActivity directly and no PageName is
			// set.
			if(AppConfig.mode==1){
				intent.setClass(activity, PreviewPhotoActivity.class);
		        activity.startActivity(intent);
		        return ;
			}
			intent.putExtra("PageName", 4);
	        intent.setClass(activity, MainInfoContainerActivity.class);
	        activity.startActivity(intent);
	        return;
		}
		case R.id.btn_tv_control:{
			intent.setClass(activity, RemoteControlActivity.class);
	        activity.startActivity(intent);
	        return ;
		}	
		case R.id.homepage_button_setting:{
			intent.setClass(activity, LocalSettingActivity.class);
	        activity.startActivity(intent);
	        return ;
		}	
		default:
			return;
		}
		
	}

	MainMenuClickListener(IndexActivity indexActivity) {
		activity = indexActivity;
	}

	/**
	 * The byte argument is not read; this constructor only delegates to the one-argument form.
	 */
	MainMenuClickListener(IndexActivity indexActivity,
			byte ignored) {
		this(indexActivity);
	}
}
