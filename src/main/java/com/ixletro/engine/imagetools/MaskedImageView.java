/*
 * Clips its drawable to a shape chosen by subclasses: each draw paints the drawable into an
 * offscreen layer, then composites the subclass's mask over it with DST_IN, so only pixels under
 * opaque mask pixels remain. The mask is built on the first draw through createMask and is reused
 * on later draws.
 */
package com.ixletro.engine.imagetools;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public abstract class MaskedImageView extends ImageView {
	
	private static final Xfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_IN);
	
	private Paint paint;
	private Bitmap maskBitmap;
	
	public MaskedImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MaskedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MaskedImageView(Context context) {
		super(context);
	}
	
	
	@SuppressLint("DrawAllocation")
	@Override
	protected void onDraw(Canvas canvas) {
		final Drawable drawable = getDrawable();	
		if (drawable != null) {
			try {
				if (paint == null) {
					paint = new Paint();
					paint.setFilterBitmap(false);
					paint.setXfermode(xfermode);
				}
				// Drawing into a separate layer keeps DST_IN from erasing what already lies under
				// the view; restoreToCount then merges the clipped result back.
				final int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
				drawable.setBounds(0, 0, getWidth(), getHeight());
				drawable.draw(canvas);
				// The cached mask is rebuilt only when it is missing or has been recycled.
				if (maskBitmap == null || maskBitmap.isRecycled())
					maskBitmap = createMask();

				canvas.drawBitmap(maskBitmap, 0, 0, paint);
				canvas.restoreToCount(sc);
			} catch (Exception e) {
				new StringBuilder().append(
						"Attempting to draw with recycled bitmap. View ID = ");
			}

		}
	}
	public abstract Bitmap createMask();


}
