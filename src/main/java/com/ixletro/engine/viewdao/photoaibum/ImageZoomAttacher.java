package com.ixletro.engine.viewdao.photoaibum;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.quanevan.bslibrary.photoview.gesture.GestureDetector2;
import com.quanevan.bslibrary.photoview.gesture.GestureDetectorFactory;
import com.quanevan.bslibrary.photoview.gesture.OnGestureListener;
import com.quanevan.bslibrary.photoview.scroll.BaseScroller;

/**
 * Makes an ImageView zoomable: the image starts fitted to the view, pinch zooms (1x to 3x), a
 * double tap toggles 1x/2.5x, a zoomed image drags and flings within its edges, and a single tap
 * goes to the tap listener. While the image can still move, the parent (a ViewPager) does not take
 * the drag; at an edge it may.
 */
public class ImageZoomAttacher implements View.OnTouchListener, OnGestureListener, ViewTreeObserver.OnPreDrawListener {
	private static final float MIN_SCALE = 1f;
	private static final float MID_SCALE = 2.5f;
	private static final float MAX_SCALE = 3f;

	private final ImageView imageView;
	private final GestureDetector2 scaleDragDetector;
	private final GestureDetector tapDetector;
	/** Fits the drawable to the view. */
	private final Matrix baseMatrix = new Matrix();
	/** The user's zoom and drag on top of it. */
	private final Matrix suppMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();
	private final RectF rect = new RectF();
	private final float[] values = new float[9];
	private Matrix.ScaleToFit fit = Matrix.ScaleToFit.CENTER;
	private ImageTapListener tapListener;
	private Drawable fittedDrawable;
	private int fittedWidth;
	private int fittedHeight;
	/** Whether the image shows its left or right edge (it cannot be dragged further that way). */
	private boolean atLeftEdge = true;
	private boolean atRightEdge = true;
	private FlingRunnable fling;

	public ImageZoomAttacher(ImageView imageView) {
		this.imageView = imageView;
		imageView.setScaleType(ImageView.ScaleType.MATRIX);
		imageView.setOnTouchListener(this);
		imageView.getViewTreeObserver().addOnPreDrawListener(this);
		scaleDragDetector = GestureDetectorFactory.create(imageView.getContext(), this);
		tapDetector = new GestureDetector(imageView.getContext(), new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onSingleTapConfirmed(MotionEvent e) {
				if (tapListener != null) {
					tapListener.onTap(ImageZoomAttacher.this.imageView, e.getX(), e.getY());
				}
				return true;
			}

			@Override
			public boolean onDoubleTap(MotionEvent e) {
				float target = getScale() < MID_SCALE - 0.01f ? MID_SCALE : MIN_SCALE;
				float f = target / getScale();
				suppMatrix.postScale(f, f, e.getX(), e.getY());
				applyMatrix();
				return true;
			}
		});
	}

	public void setOnTapListener(ImageTapListener listener) {
		tapListener = listener;
	}

	/** How the image fits before any zoom; types other than the FIT_* ones fit to the centre. */
	public void setScaleType(ImageView.ScaleType scaleType) {
		switch (scaleType) {
		case FIT_START:
			fit = Matrix.ScaleToFit.START;
			break;
		case FIT_END:
			fit = Matrix.ScaleToFit.END;
			break;
		case FIT_XY:
			fit = Matrix.ScaleToFit.FILL;
			break;
		default:
			fit = Matrix.ScaleToFit.CENTER;
		}
		fittedDrawable = null;
		imageView.invalidate();
	}

	private float getScale() {
		suppMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	/** A new drawable or view size starts over from the fitted image. */
	@Override
	public boolean onPreDraw() {
		Drawable d = imageView.getDrawable();
		if (d != fittedDrawable || imageView.getWidth() != fittedWidth || imageView.getHeight() != fittedHeight) {
			fittedDrawable = d;
			fittedWidth = imageView.getWidth();
			fittedHeight = imageView.getHeight();
			baseMatrix.reset();
			suppMatrix.reset();
			if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
				baseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
						new RectF(0, 0, fittedWidth, fittedHeight), fit);
			}
			applyMatrix();
		}
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		ViewParent parent = v.getParent();
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			if (parent != null) {
				parent.requestDisallowInterceptTouchEvent(true);
			}
			if (fling != null) {
				fling.scroller.forceFinished(true);
				fling = null;
			}
		}
		tapDetector.onTouchEvent(event);
		scaleDragDetector.onTouchEvent(event);
		return true;
	}

	@Override
	public void onDrag(float dx, float dy) {
		if (scaleDragDetector.isScaling()) {
			return;
		}
		suppMatrix.postTranslate(dx, dy);
		applyMatrix();
		// At the edge the drag goes on to the parent, so a pager can turn the page.
		ViewParent parent = imageView.getParent();
		if (parent != null && (atLeftEdge && dx >= 1f || atRightEdge && dx <= -1f)) {
			parent.requestDisallowInterceptTouchEvent(false);
		}
	}

	@Override
	public void onFling(float startX, float startY, float velocityX, float velocityY) {
		fling = new FlingRunnable((int) velocityX, (int) velocityY);
		imageView.postOnAnimation(fling);
	}

	@Override
	public void onScale(float scaleFactor, float focusX, float focusY) {
		float scale = getScale();
		if (scale * scaleFactor <= MAX_SCALE && scale * scaleFactor >= MIN_SCALE
				|| scaleFactor < 1f && scale > MAX_SCALE || scaleFactor > 1f && scale < MIN_SCALE) {
			suppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
			applyMatrix();
		}
	}

	private RectF displayRect() {
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(suppMatrix);
		Drawable d = imageView.getDrawable();
		rect.set(0, 0, d == null ? 0 : d.getIntrinsicWidth(), d == null ? 0 : d.getIntrinsicHeight());
		drawMatrix.mapRect(rect);
		return rect;
	}

	/** Keeps the image within the view (centred where it is smaller) and shows it. */
	private void applyMatrix() {
		RectF r = displayRect();
		int w = imageView.getWidth();
		int h = imageView.getHeight();
		float dx = r.width() <= w ? (w - r.width()) / 2 - r.left : r.left > 0 ? -r.left : r.right < w ? w - r.right : 0;
		float dy = r.height() <= h ? (h - r.height()) / 2 - r.top : r.top > 0 ? -r.top : r.bottom < h ? h - r.bottom : 0;
		suppMatrix.postTranslate(dx, dy);
		r = displayRect();
		atLeftEdge = r.left >= -0.5f;
		atRightEdge = r.right <= w + 0.5f;
		imageView.setImageMatrix(drawMatrix);
	}

	/** Moves the zoomed image on after a fling until the scroller stops. */
	private class FlingRunnable implements Runnable {
		final BaseScroller scroller = BaseScroller.getScroller(imageView.getContext());
		private int currX;
		private int currY;

		FlingRunnable(int velocityX, int velocityY) {
			RectF r = displayRect();
			int w = imageView.getWidth();
			int h = imageView.getHeight();
			currX = Math.round(-r.left);
			currY = Math.round(-r.top);
			int maxX = Math.max(0, Math.round(r.width() - w));
			int maxY = Math.max(0, Math.round(r.height() - h));
			scroller.fling(currX, currY, velocityX, velocityY, 0, maxX, 0, maxY, 0, 0);
		}

		@Override
		public void run() {
			if (fling != this || !scroller.computeScrollOffset()) {
				return;
			}
			int x = scroller.getCurrX();
			int y = scroller.getCurrY();
			suppMatrix.postTranslate(currX - x, currY - y);
			applyMatrix();
			currX = x;
			currY = y;
			imageView.postOnAnimation(this);
		}
	}
}
