package com.quanevan.bslibrary.library.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a bar under the current page of a ViewPager, following the scroll. With fades on, the bar
 * fades out (FadeRunnable, 30 ms steps) a while after the pager comes to rest and shows again on
 * the next scroll.
 */
public class UnderlinePageIndicator extends View implements PageIndicatorListener {
	private static final int FADE_DELAY = 300;
	private static final int FADE_LENGTH = 400;

	boolean fades = true;
	final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/** Alpha lost per 30 ms step, so that a full fade takes FADE_LENGTH ms. */
	int fadeBy = 0xFF / (FADE_LENGTH / 30);
	final Runnable fadeRunnable;
	private final Runnable invalidateRunnable = new InvalidateRunnable(this);

	private ViewPager viewPager;
	private OnPageSelectedListener pageSelectedListener;
	private int currentPage;
	private float positionOffset;

	public UnderlinePageIndicator(Context context) {
		this(context, null);
	}

	public UnderlinePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		FadeRunnable fade = new FadeRunnable();
		fade.indicator = this;
		fadeRunnable = fade;
		paint.setColor(0xFF34C083);
	}

	public void setViewPager(ViewPager pager) {
		viewPager = pager;
		viewPager.setOnPageChangeListener(this);
		currentPage = pager.getCurrentItem();
		invalidate();
		postDelayed(invalidateRunnable, FADE_DELAY);
	}

	public void setOnPageSelectedListener(OnPageSelectedListener listener) {
		pageSelectedListener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
		if (count == 0) {
			return;
		}
		float pageWidth = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) count;
		float left = getPaddingLeft() + pageWidth * (currentPage + positionOffset);
		canvas.drawRect(left, getPaddingTop(), left + pageWidth, getHeight() - getPaddingBottom(), paint);
	}

	@Override
	public void onPageScrolled(int position, float offset, int offsetPixels) {
		currentPage = position;
		positionOffset = offset;
		if (fades) {
			// Moving shows the bar at full strength; at rest the fade starts after FADE_DELAY.
			removeCallbacks(fadeRunnable);
			removeCallbacks(invalidateRunnable);
			paint.setAlpha(0xFF);
			if (offsetPixels == 0) {
				postDelayed(invalidateRunnable, FADE_DELAY);
			}
		}
		invalidate();
	}

	@Override
	public void onPageSelected(int position) {
		if (pageSelectedListener != null) {
			pageSelectedListener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
