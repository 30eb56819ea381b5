package com.jalvetro.dlna.mobile;

import android.view.View;

/**
 * 展开或收起视频传输项的按钮区域
 *
 */
final class ToggleVideoPanelListener implements View.OnClickListener{

	final TransferPanelView panel;
	
	ToggleVideoPanelListener(TransferPanelView panel){
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		
		// The icon follows the container's state. Collapsing sets GONE, and progress updates
		// leave it so.
		if(panel.videoContainer.getVisibility() == View.GONE){
			panel.videoToggle.setImageResource(R.drawable.schedule_top);
			panel.videoContainer.setVisibility(View.VISIBLE);
		}else{
			panel.videoToggle.setImageResource(R.drawable.schedule_bottom);
			panel.videoContainer.setVisibility(View.GONE);
		}
	}
}
