/*
 * Shows progress as a ring and, when dragging is enabled, lets the finger set it by angle. Touch
 * events write progress directly and set dragging, which makes setProgress ignore outside updates
 * until the finger lifts. The final value reaches the listener only on ACTION_UP.
 */
package com.quanevan.explorers.radiostation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Round seek bar: a ring whose arc, clockwise from the top, shows progress of progressMax. While
 * dragging is allowed the user turns the thumb round the ring; on release the position goes to the
 * ProgressListener.
 */
public class CircleSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF ring = new RectF();
    private ProgressListener listener;
    private int progress, progressMax;
    /**
     * isDrag turns touch on; dragging is true only while a finger is down or moving.
     */
    private boolean isDrag, isShowProgressText = true, dragging;

    public CircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    /** Ignored while the user drags, so the thumb stays under the finger. */
    public void setProgress(int progress) {
        if (!dragging) {
            this.progress = progress;
            invalidate();
        }
    }

    public void setProgressMax(int progressMax) {
        this.progressMax = progressMax;
        invalidate();
    }

    public void setIsDrag(boolean isDrag) {
        this.isDrag = isDrag;
    }

    public void setIsShowProgressText(boolean isShowProgressText) {
        this.isShowProgressText = isShowProgressText;
        invalidate();
    }

    /**
     * Progress is capped at progressMax, and a max of zero or less draws no arc. For example, 30
     * of 120 gives 90 degrees.
     */
    private float sweep() {
        return progressMax > 0 ? 360f * Math.min(progress, progressMax) / progressMax : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring is inset by one stroke so that the thumb, a circle of stroke radius sitting on
        // the ring, stays inside the view. A 320-wide view gives stroke 20 and radius 140.
        float stroke = Math.min(getWidth(), getHeight()) / 16f, r = Math.min(getWidth(), getHeight()) / 2f - stroke;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        ring.set(cx - r, cy - r, cx + r, cy + r);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(Color.rgb(0x34, 0xC0, 0x83));
        canvas.drawArc(ring, -90, sweep(), false, paint);
        // The thumb sits at the arc's end. Angles start at the +x axis, hence the -90 to start
        // from the top.
        double a = Math.toRadians(sweep() - 90);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), stroke, paint);
        if (isShowProgressText) {
            paint.setTextSize(r / 3);
            paint.setTextAlign(Paint.Align.CENTER);
            // A 90-degree sweep divided by 3.6 shows as 25%.
            canvas.drawText(Math.round(sweep() / 3.6f) + "%", cx, cy + r / 9, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false lets the touch go elsewhere when dragging is off or there is no range.
        if (!isDrag || progressMax <= 0) {
            return false;
        }
        // Angle of the touch, clockwise from the top, gives the position.
        double angle = Math.toDegrees(Math.atan2(event.getX() - getWidth() / 2f, getHeight() / 2f - event.getY()));
        // A touch straight right of the centre gives atan2(positive, 0) = 90 degrees. One straight
        // left gives -90, which becomes 270; with progressMax 200, that is progress 150.
        progress = (int) ((angle < 0 ? angle + 360 : angle) / 360 * progressMax);
        dragging = event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE;
        invalidate();
        if (event.getAction() == MotionEvent.ACTION_UP && listener != null) {
            listener.onProgress(progress);
        }
        return true;
    }
}
