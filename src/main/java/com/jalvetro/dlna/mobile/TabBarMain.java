/*
 * Custom tab bar that inflates five image tabs into itself and sends all their clicks to one
 * shared TabClickListener. dispatchTabSelected forwards a tab index to the listener set with
 * setTabListener, when there is one. highlight first resets every tab to its normal image and then
 * gives only the matching view its hover image. The screen-mirroring tab is hidden unless NetUtils
 * reports a rooted device.
 */
package com.jalvetro.dlna.mobile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvetro.dlna.network.NetUtils;

public class TabBarMain extends RelativeLayout {

	private ImageView playButton = null;
	private ImageView manageButton = null;
	private ImageView connectionButton = null;
	private ImageView transferButton = null;
	private ImageView forScreenButton = null;

	/**
	 * Null until setTabListener is called; while it is null, dispatchTabSelected skips the
	 * callback.
	 */
	OnTabSelectedListener tabListener = null;
	
	/**
	 * A single listener shared by all five tabs. It is built as a field initializer, so it exists
	 * before the constructor attaches it.
	 */
	private View.OnClickListener clickListener = new TabClickListener(this);

	public TabBarMain(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Inflating with this view as the root makes the layout's views its children, so the
		// findViewById calls below find them.
		inflater.inflate(R.layout.tab_bar_main, this);
		playButton = (ImageView) this.findViewById(R.id.tab_bar_main_play);
		manageButton = (ImageView) this.findViewById(R.id.tab_bar_main_manage);
		connectionButton = (ImageView) this.findViewById(R.id.tab_bar_main_connection_play);
		transferButton = (ImageView) this.findViewById(R.id.tab_bar_main_transfer);
		forScreenButton = (ImageView) this.findViewById(R.id.tab_bar_main_for_screen);

		// The tab is only hidden, not removed, so it still receives the click listener below.
		if (!NetUtils.isDeviceRooted()) {
			forScreenButton.setVisibility(View.GONE);
		}
		
		playButton.setOnClickListener(clickListener);
		manageButton.setOnClickListener(clickListener);
		connectionButton.setOnClickListener(clickListener);
		transferButton.setOnClickListener(clickListener);
		forScreenButton.setOnClickListener(clickListener);
	}

	// 通知监听者选中了哪个标签
	static void dispatchTabSelected(TabBarMain main, int index) {
		if (main.tabListener != null) {
			main.tabListener.onTabSelected(index);
		}
	}

	public final View getPlayView() {
		return playButton;
	}

	public final View getManageView() {
		return manageButton;
	}

	public final View getConnectionView() {
		return connectionButton;
	}

	public final View getTransferView() {
		return transferButton;
	}

	public final View getForScreenView() {
		return forScreenButton;
	}

	/**
	 * Resets all five tabs first, so at most one shows its hover image. A view that is not one of
	 * the tabs, or null, leaves them all normal. Matching is by identity, so pass one of the
	 * get...View results.
	 */
	public final void highlight(View view) {

		playButton.setImageResource(R.drawable.synchronization_play1);
		manageButton.setImageResource(R.drawable.long_distance1);
		connectionButton.setImageResource(R.drawable.connection_play1);
		transferButton.setImageResource(R.drawable.media_transport1);
		forScreenButton.setImageResource(R.drawable.for_screen1);
		if (playButton == view) {
			playButton.setImageResource(R.drawable.synchronization_play1_hover);
		}
		else if (manageButton == view) {
			manageButton.setImageResource(R.drawable.long_distance1_hover);
		}
		else if (connectionButton == view) {
			connectionButton.setImageResource(R.drawable.connection_play1_hover);
		}
		else if (transferButton == view) {
			transferButton.setImageResource(R.drawable.media_transport1_hover);
		}
		else if (forScreenButton == view) {
			forScreenButton.setImageResource(R.drawable.for_screen1_hover);
		}
	}

	public final void setTabListener(OnTabSelectedListener tabListener) {
		this.tabListener = tabListener;
	}

}
