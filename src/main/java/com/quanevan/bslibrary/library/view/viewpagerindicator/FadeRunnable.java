/*
 * Fades the indicator's underline by lowering the paint alpha by fadeBy and repainting every 30 ms
 * until the alpha reaches 0.
 */
package com.quanevan.bslibrary.library.view.viewpagerindicator;

class FadeRunnable implements Runnable {

	UnderlinePageIndicator indicator;
	
	@Override
	public void run() {
		if (indicator.fades) {
			// Clamped at 0. For example, alpha 255 with fadeBy 51 takes five steps.
			final int alpha = Math.max(indicator.paint.getAlpha() - indicator.fadeBy, 0);
			indicator.paint.setAlpha(alpha);
			indicator.invalidate();
			if (alpha > 0) {
				indicator.postDelayed(this, 30);
			}
		}
	}

}
