package com.quanevan.explorers.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Horizontal progress bar (max 100 unless set) with its percentage written over it.
 */
public class NumberProgressBar extends ProgressBar {
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public NumberProgressBar(Context context) {
		this(context, null);
	}

	public NumberProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		textPaint.setColor(Color.BLACK);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
	}

	/** The percentage of max that is done, 0 while max is 0. */
	private int percent() {
		return getMax() <= 0 ? 0 : (int) (100L * getProgress() / getMax());
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		canvas.drawText(percent() + "%", getWidth() / 2f,
				(getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
	}
}
