/*
 * Click handler that returns the panel's music row (type 3) to its default state and sends no
 * command.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

/**
 * 音乐传输完成后的确认按钮监听，恢复默认状态
 */
final class ConfirmMusicClickListener implements View.OnClickListener{

	final TransferPanelView panel;
	
	ConfirmMusicClickListener(TransferPanelView panel){
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		panel.showDefaultState(3);
	}
}
