package com.quanevan.explorers.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of texts: the selected one sits large in the middle, its neighbours smaller and
 * fainter above and below. Dragging scrolls (wrapping round); on release the nearest text settles
 * in the middle and the listener hears it.
 */
public class PickerView extends View {
	private final List<String> data = new ArrayList<String>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OnSelectListener listener;
	private int selected;
	/** How far the texts are dragged from their places, in pixels. */
	private float offset;
	private float lastY;

	public PickerView(Context context) {
		this(context, null);
	}

	public PickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.BLACK);
	}

	public void setData(List<String> list) {
		data.clear();
		data.addAll(list);
		selected = 0;
		invalidate();
	}

	public void setOnSelectListener(OnSelectListener listener) {
		this.listener = listener;
	}

	/** Puts the item at index in the middle (no callback). */
	public void setSelected(int index) {
		if (index >= 0 && index < data.size()) {
			selected = index;
			offset = 0;
			invalidate();
		}
	}

	private float rowHeight() {
		return getHeight() > 0 ? getHeight() / 5f : 40 * getResources().getDisplayMetrics().density;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (data.isEmpty()) {
			return false;
		}
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_MOVE:
			offset += event.getY() - lastY;
			lastY = event.getY();
			// Every full row dragged moves the selection one step.
			float row = rowHeight();
			while (offset > row / 2) {
				offset -= row;
				selected = (selected - 1 + data.size()) % data.size();
			}
			while (offset < -row / 2) {
				offset += row;
				selected = (selected + 1) % data.size();
			}
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			offset = 0;
			invalidate();
			if (listener != null) {
				listener.onSelected(data.get(selected));
			}
			return true;
		}
		return super.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (data.isEmpty()) {
			return;
		}
		float row = rowHeight();
		float centerY = getHeight() / 2f;
		for (int i = -2; i <= 2; i++) {
			float y = centerY + i * row + offset;
			float scale = Math.max(0f, 1 - Math.abs(y - centerY) / (3 * row));
			paint.setTextSize(row * (0.4f + 0.3f * scale));
			paint.setAlpha((int) (80 + 175 * scale));
			String text = data.get(((selected + i) % data.size() + data.size()) % data.size());
			canvas.drawText(text, getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
		}
	}
}
