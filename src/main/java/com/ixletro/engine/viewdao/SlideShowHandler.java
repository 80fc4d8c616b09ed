/*
 * Moves the slideshow's pager to its currentPosition whenever any message arrives, on the looper
 * this handler was created with.
 */
package com.ixletro.engine.viewdao;

import android.os.Handler;
import android.os.Message;

class SlideShowHandler extends Handler {

	final SlideShowView slideShowView;

	SlideShowHandler(SlideShowView slideShowView) {
		this.slideShowView = slideShowView;
	}

	/**
	 * 重写处理消息的方法
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		/**
		 * 将ViewPager切换到当前位置
		 **/
		slideShowView.viewPager.setCurrentItem(slideShowView.currentPosition);
	}
}
