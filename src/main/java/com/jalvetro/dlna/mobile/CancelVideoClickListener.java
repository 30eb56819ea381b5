/*
 * Click handler that sends command 1013, returns the panel's video row (type 2) to its default
 * state, and resets the host activity's sync count.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

import com.jalvetro.dlna.app.command2.ConnectionManager;

/**
 * 监听器，取消视频传输监听
 */
final class CancelVideoClickListener implements View.OnClickListener{
	
	final TransferPanelView panel;

	CancelVideoClickListener(TransferPanelView panel){
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {

		ConnectionManager.sendCommand(1013, "");
		panel.showDefaultState(2);
		((MainInfoContainerActivity)panel.context).resetSyncCount();
	}
}
