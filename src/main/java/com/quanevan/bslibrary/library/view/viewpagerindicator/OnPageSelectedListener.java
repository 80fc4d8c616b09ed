package com.quanevan.bslibrary.library.view.viewpagerindicator;

/**
 * Single-method callback that reports which page became selected.
 */
public interface OnPageSelectedListener {

	/**
	 * 设置被选中的页
	 * @param pos 页码
	 */
	void onPageSelected(int pos);
}
