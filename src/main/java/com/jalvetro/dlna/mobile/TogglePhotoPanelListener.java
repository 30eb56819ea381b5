package com.jalvetro.dlna.mobile;

import android.view.View;

/**
 * 展开或收起图片传输项的按钮区域
 *
 */
final class TogglePhotoPanelListener implements View.OnClickListener{

	final TransferPanelView panel;
	
	TogglePhotoPanelListener(TransferPanelView panel){
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		
		// The icon follows the container's state. Collapsing sets GONE, and progress updates
		// leave it so.
		if(panel.photoContainer.getVisibility() == View.GONE){
			panel.photoToggle.setImageResource(R.drawable.schedule_top);
			panel.photoContainer.setVisibility(View.VISIBLE);
		}else{
			panel.photoToggle.setImageResource(R.drawable.schedule_bottom);
			panel.photoContainer.setVisibility(View.GONE);
		}
	}
}
