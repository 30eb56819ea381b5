/*
 * Focus listener for the remote device row that ignores every focus change.
 */
package com.jalvetro.dlna.mobile;

import android.view.View;

final class EmptyFocusListener implements View.OnFocusChangeListener{
	final DeviceListView view;
	
	EmptyFocusListener(DeviceListView view){
		this.view = view;
	}
	
	@Override
	public final void onFocusChange(View v, boolean hasFocus) {}
}
