/*
 * Advances the slideshow's currentPosition with wraparound (with 3 images, 2 becomes 0) and sends
 * an empty message to its handler. imageViews must not be empty, because modulo zero throws.
 */
package com.ixletro.engine.viewdao;

/**
 * 切换到下一张轮播图
 */
class SlideShowTask implements Runnable {

	final SlideShowView view ;
	
	SlideShowTask(SlideShowView view) {
		this.view =view ;
	}

	@Override
	public void run() {
		synchronized (view.viewPager) {
			view.currentPosition = (view.currentPosition + 1) % view.imageViews.size();
			view.handler.obtainMessage().sendToTarget(); 
		}
	}

}
