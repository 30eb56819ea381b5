/*
 * Click handler that returns the panel's video row (type 2) to its default state and sends no
 * command.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

/**
 * 视频传输完成后的确认按钮监听，恢复默认状态
 */
final class ConfirmVideoClickListener implements View.OnClickListener{

	final TransferPanelView panel;
	
	ConfirmVideoClickListener(TransferPanelView panel){
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		panel.showDefaultState(2);
	}
}
