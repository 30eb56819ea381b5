package com.jalvetro.dlna.mobile;

import android.view.View;

/**
 * 展开或收起音乐传输项的按钮区域
 *
 */
final class ToggleMusicPanelListener implements View.OnClickListener{

	final TransferPanelView panel;
	
	ToggleMusicPanelListener(TransferPanelView panel){
		this.panel = panel;
	}

	@Override
	public final void onClick(View v) {
		
		// The icon follows the container's state. Collapsing sets GONE, and progress updates
		// leave it so.
		if(panel.musicContainer.getVisibility() == View.GONE){
			panel.musicToggle.setImageResource(R.drawable.schedule_top);
			panel.musicContainer.setVisibility(View.VISIBLE);
		}else{
			panel.musicToggle.setImageResource(R.drawable.schedule_bottom);
			panel.musicContainer.setVisibility(View.GONE);
		}
	}
}
