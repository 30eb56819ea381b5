/*
 * Click handler for the music row. It opens TransferMusicActivity through the host's startPage, so
 * the context passed in must be a MainInfoContainerActivity or the cast fails.
 */
package com.jalvetro.dlna.mobile;

import android.content.Context;
import android.view.View;

/**
 * “传输音乐”按钮监听事件，点击后跳转到传输音乐页。
 *
 */
final class TransferMusicClickListener implements View.OnClickListener{
	
	/**
	 * 所在的 MainInfoContainerActivity，用于打开传输音乐页。
	 */
	private final Context context;
	final TransferPanelView panel;
	
	/**
	 * 构造函数
	 * @param context 所在的 MainInfoContainerActivity
	 */
	TransferMusicClickListener(TransferPanelView panel, Context context){
		this.panel = panel;
		this.context = context;
	}

	@Override
	public final void onClick(View v) {
		((MainInfoContainerActivity)context).startPage(TransferMusicActivity.class);
	}

}
