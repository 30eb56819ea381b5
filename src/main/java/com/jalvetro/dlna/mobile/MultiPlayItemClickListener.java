/*
 * Toggles a row's checkbox in the multi-play list on any tap of the row. It records the new state
 * in the activity's checked list at the same position, which DeleteSelectedClickListener later
 * reads.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

final class MultiPlayItemClickListener implements AdapterView.OnItemClickListener {
	final MoreScreenToPlayActivity activity;
	
	MultiPlayItemClickListener(MoreScreenToPlayActivity activity){
		this.activity = activity;
	}
	
	//CheckBox点击切换状态
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		CheckBox cBox = (CheckBox) view.findViewById(R.id.multiplay_itemCheckBox);
		
		if(cBox.isChecked()){
			cBox.setChecked(false);
			this.activity.checked.set(position, false);
		}else{
			cBox.setChecked(true);
			this.activity.checked.set(position, true);
		}
	}
}
