/*
 * Click handler that sends command 1014, returns the panel's music row (type 3) to its default
 * state, and resets the host activity's browse count.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

import com.jalvetro.dlna.app.command2.ConnectionManager;

/**
 * 取消音乐传输
 */
final class CancelMusicClickListener implements View.OnClickListener{

	final TransferPanelView panel;
	
	CancelMusicClickListener(TransferPanelView panel){
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {

		ConnectionManager.sendCommand(1014, "");
		panel.showDefaultState(3);
		((MainInfoContainerActivity)panel.context).resetBrowseCount();
	}
}
