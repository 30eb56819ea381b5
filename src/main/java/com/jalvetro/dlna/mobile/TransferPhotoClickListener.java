/*
 * Click handler for the photo row. It opens TransferPhotoActivity through the host's startPage, so
 * the context passed in must be a MainInfoContainerActivity or the cast fails.
 */
package com.jalvetro.dlna.mobile;

import android.content.Context;
import android.view.View;

/**
 * “传输图片”按钮监听事件，点击后跳转到传输图片页。
 *
 */
final class TransferPhotoClickListener implements View.OnClickListener{
	
	/**
	 * 所在的 MainInfoContainerActivity，用于打开传输图片页。
	 */
	private final Context context;
	final TransferPanelView panel;
	
	/**
	 * 构造函数
	 * @param context 所在的 MainInfoContainerActivity
	 */
	TransferPhotoClickListener(TransferPanelView panel, Context context){
		this.panel = panel;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		((MainInfoContainerActivity)context).startPage(TransferPhotoActivity.class);
	}

}
