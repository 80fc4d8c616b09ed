package com.ixletro.engine.viewdao.photoaibum;

import android.view.View;

/**
 * Told of a single tap on a zoomable image, at (x, y) in the view.
 */
public interface ImageTapListener {
	void onTap(View view, float x, float y);
}
