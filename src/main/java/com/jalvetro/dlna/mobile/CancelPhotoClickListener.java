/*
 * Click handler that sends command 1015, returns the panel's photo row (type 1) to its default
 * state, and resets the host activity's cast count.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

import com.jalvetro.dlna.app.command2.ConnectionManager;

/**
 * 取消图片传输监听
 */
final class CancelPhotoClickListener implements View.OnClickListener{

	final TransferPanelView panel;
	
	CancelPhotoClickListener(TransferPanelView panel){
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		ConnectionManager.sendCommand(1015, "");
		panel.showDefaultState(1);
		((MainInfoContainerActivity)panel.context).resetCastCount();
	}
}
