package com.jalvetro.dlna.mobile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class SynchroPhotoControlActivity$BroadcastReceiverHelper extends BroadcastReceiver {

	final SynchroPhotoControlActivity activity;
	
	public SynchroPhotoControlActivity$BroadcastReceiverHelper(SynchroPhotoControlActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if ("imagePlayerWhichPhotoIntent".equals(intent.getAction())) {
			
			// -1 marks a missing extra and is ignored. Any other value goes to the pager
			// unchecked.
			int position = intent.getIntExtra("position", -1);
			if (position != -1){
				activity.viewPager.setCurrentItem(position);
			}
		}
		
	}
	
}
