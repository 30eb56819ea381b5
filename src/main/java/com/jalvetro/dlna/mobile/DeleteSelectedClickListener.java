/*
 * Deletes the breakpoint records whose rows are checked in the multi-play screen, then reloads the
 * list and redraws it on success, or shows a failure toast.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.Toast;

import com.jalvetro.dlna.model.VideoBreakPointDataModel;

import java.util.ArrayList;
import java.util.List;

final class DeleteSelectedClickListener implements View.OnClickListener {
	final MoreScreenToPlayActivity activity;
	
	DeleteSelectedClickListener(MoreScreenToPlayActivity activity){
		this.activity = activity;
	}
	
	//删除选中项
	@Override
	public final void onClick(View v) {
		List<VideoBreakPointDataModel> breakPointDataModels = new ArrayList<VideoBreakPointDataModel>();
		// checked and breakPoints are read by the same index, so they must be the same length and
		// in the same order. With nothing checked, an empty list goes to deleteBreakPoints.
		for(int i = 0; i < this.activity.checked.size(); i++){
			if(this.activity.checked.get(i)){
				breakPointDataModels.add(this.activity.breakPoints.get(i));
			}
		}
		long result = this.activity.breakPointManager.deleteBreakPoints(breakPointDataModels);
		if(result > 0){
			this.activity.loadBreakPoints();
			this.activity.adapter.notifyDataSetChanged();
		}else{
			Toast.makeText(this.activity, "删除失败", Toast.LENGTH_LONG).show();
		}
		
	}
}
