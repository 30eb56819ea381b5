package com.jalvetro.dlna.mobile;

/**
 * 子Tab被选中事件的回调接口。
 */
public interface OnTabSelectedListener {
	/**
	 * 子Tab被选中时的回调方法。
	 * 
	 * @param index
	 *            选中子Tab的索引。
	 */
	void onTabSelected(int index);
}
