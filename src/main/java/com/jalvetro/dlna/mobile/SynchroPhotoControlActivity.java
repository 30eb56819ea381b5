/*
 * Full-screen pager for synchronized photos. The launching Intent carries a serialized
 * MediaSynchronizActionParams under "msap", and each of its file items is decoded into an
 * ImageView page up front. PhotoPagerAdapter and PhotoPageChangeListener are given this activity,
 * and the page counter starts at "1 / n". Between onStart and onStop, a BroadcastReceiverHelper
 * listens for "imagePlayerWhichPhotoIntent" and moves the pager to the position it carries.
 */
package com.jalvetro.dlna.mobile;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvetro.dlna.model.FileItem;
import com.jalvetro.dlna.model.action.MediaSynchronizActionParams;
import com.jalvetro.dlna.network.SystemHelper;

import java.util.ArrayList;
import java.util.List;

public class SynchroPhotoControlActivity extends Activity {

	private RelativeLayout topBar = null;
	private RelativeLayout bottomBar = null;
	private TextView cancelText = null;
	TextView autoCarouselText = null;
	TextView pageNumText = null;
	ViewPager viewPager = null;
	private BroadcastReceiverHelper receiverHelper;
	private List<FileItem> fileItems;
	List<View> pageViews = new ArrayList<View>();
	/**
	 * Starts at page 0, which the initial counter text shows as 1.
	 */
	int currentPage = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.synchro_photo_control_layout);

		topBar = (RelativeLayout) findViewById(R.id.rlyt_top);
		bottomBar = (RelativeLayout) findViewById(R.id.rlyt_bottom);
		cancelText = (TextView) findViewById(R.id.txt_cancel_synchro);
		 autoCarouselText = (TextView) findViewById(R.id.txt_auto_carousel);
		 pageNumText = (TextView) findViewById(R.id.txt_page_num);
		 viewPager = (ViewPager) findViewById(R.id.vp_image);

		autoCarouselText.setOnClickListener(new SlideshowToggleListener(this));
		cancelText.setOnClickListener(new ControlFinishClickListener(this));

		Intent intent = getIntent();
		MediaSynchronizActionParams msap = (MediaSynchronizActionParams) intent
				.getSerializableExtra("msap");
		// The "msap" extra must be present; if it is missing, msap is null and this dereference
		// throws.
		fileItems = msap.fileItemList;

		// Every bitmap is decoded inside onCreate, so a long list delays the first frame, and all
		// pages are held in pageViews for the life of the activity.
		for (int i = 0; i < fileItems.size(); i++) {
			ImageView pageView = new ImageView(this);
			pageView.setLayoutParams(new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.FILL_PARENT));
			Bitmap mBitmap = SystemHelper.decodeSampledBitmap(fileItems.get(i).source);
			pageView.setImageBitmap(mBitmap);
			pageViews.add(pageView);
		}

		// With no items this reads "1 / 0".
		pageNumText.setText("1" + " / " + pageViews.size());
		viewPager.setAdapter(new PhotoPagerAdapter(this));
		viewPager.setOnPageChangeListener(new PhotoPageChangeListener(this));
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// A new receiver is created on each start, so onStop can drop it and a later onStart
		// registers a fresh one.
		receiverHelper = new BroadcastReceiverHelper(this);
		IntentFilter filter = new IntentFilter();
		filter.addAction("imagePlayerWhichPhotoIntent");
		registerReceiver(receiverHelper, filter);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		// Clearing the field after unregistering stops the same receiver from being unregistered a
		// second time.
		if (receiverHelper != null){
			unregisterReceiver(receiverHelper);
			receiverHelper = null;
		}
	}

	/**
	 * Holds a direct reference to the activity and is registered only while the activity is
	 * started.
	 */
	public static class BroadcastReceiverHelper extends BroadcastReceiver {

		final SynchroPhotoControlActivity activity;
	
		public BroadcastReceiverHelper(SynchroPhotoControlActivity activity) {
			this.activity = activity;
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			if ("imagePlayerWhichPhotoIntent".equals(intent.getAction())) {
			
				// -1 is the default for a missing extra and is ignored. Any other value goes to
				// the pager unchecked.
				int position = intent.getIntExtra("position", -1);
				if (position != -1){
					activity.viewPager.setCurrentItem(position);
				}
			}
		
		}
	
	}
}
