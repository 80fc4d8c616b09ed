/*
 * Gives MaskedImageView an oval mask the size of the view, so the image shows only inside an
 * ellipse inscribed in the view's bounds, which is a circle when width equals height.
 */
package com.ixletro.engine.imagetools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

public class CircleImageView extends MaskedImageView{
	
	public CircleImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public CircleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CircleImageView(Context context) {
		super(context);
	}
	@Override
	public Bitmap createMask() {
				// The mask is sized from the current width and height, so it can only be built
				// after layout; a zero size makes createBitmap throw, and onDraw in the base class
				// catches that.
				final Bitmap mask = Bitmap.createBitmap(getWidth(),
						getHeight(), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(mask);
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		// Under DST_IN only the mask's alpha counts, so any opaque color would do.
		paint.setColor(Color.BLACK);
		
		final float cx = getWidth();
		final float cy = getHeight();
		
		final RectF rect = new RectF(0, 0, cx, cy);
		canvas.drawOval(rect,paint);
		return mask;
	}

}
