/*
 * Starts the indicator's fade, but only when fading is enabled.
 */
package com.quanevan.bslibrary.library.view.viewpagerindicator;

class InvalidateRunnable implements Runnable {

	final UnderlinePageIndicator indicator;

	InvalidateRunnable(UnderlinePageIndicator indicator) {
		this.indicator = indicator;
	}

	@Override
	public void run() {
		if (indicator.fades) {
			indicator.post(indicator.fadeRunnable);
		}
	}

}
