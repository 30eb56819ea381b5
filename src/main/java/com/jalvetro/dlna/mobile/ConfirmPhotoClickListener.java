/*
 * Click handler that returns the panel's photo row (type 1) to its default state and sends no
 * command.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

/**
 * 图片传输完成后的确认按钮监听，恢复默认状态
 */
final class ConfirmPhotoClickListener implements View.OnClickListener{

	final TransferPanelView panel;
	
	ConfirmPhotoClickListener(TransferPanelView panel){
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		panel.showDefaultState(1);
	}
}
