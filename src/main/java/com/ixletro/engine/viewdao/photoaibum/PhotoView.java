package com.ixletro.engine.viewdao.photoaibum;

import android.content.Context;
import android.widget.ImageView;

/**
 * An ImageView whose image can be zoomed and moved (see ImageZoomAttacher).
 */
public class PhotoView extends ImageView {
	private final ImageZoomAttacher attacher;

	public PhotoView(Context context) {
		super(context);
		attacher = new ImageZoomAttacher(this);
	}

	/** The view draws through the zoom matrix; the type chosen is how the image fits at 1x. */
	@Override
	public void setScaleType(ScaleType scaleType) {
		if (attacher == null) {
			super.setScaleType(scaleType);
		} else {
			attacher.setScaleType(scaleType);
		}
	}
}
