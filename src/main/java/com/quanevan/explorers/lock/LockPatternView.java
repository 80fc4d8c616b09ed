/*
 * Draws the 3 x 3 grid and records, while a finger moves, the cells it comes near, in the order
 * they were reached. onTouchEvent fills the pattern list, and onDraw paints the chosen dots and
 * the line through them, in red in Wrong mode. The listener is called at the start and at the end
 * of each drawing. clearPattern resets the list and the mode. patternToString turns a pattern into
 * a digit string, which both the saved instance state and LockManager's stored password use.
 */
package com.quanevan.explorers.lock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A 3 x 3 grid of dots that the finger joins into a pattern. Cells are numbered 0..8 row by row; a
 * cell counts once. The listener hears when drawing starts and gets the pattern when the finger
 * lifts. A disabled view takes no touches.
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        Correct, Wrong
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternDetected(List<Integer> pattern);
    }

    private static final int COLOR_IDLE = 0xFFB0B0B0;
    private static final int COLOR_DRAWN = 0xFF3DA5F4;
    private static final int COLOR_WRONG = 0xFFF44336;

    /**
     * Cells in the order they were joined; a cell appears at most once.
     */
    private final ArrayList<Integer> pattern = new ArrayList<Integer>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private DisplayMode displayMode = DisplayMode.Correct;
    private OnPatternListener listener;
    /**
     * True between the finger going down and lifting; only then are cells added and the line
     * follows the finger.
     */
    private boolean drawing;
    /**
     * Last touch point, which onDraw joins to the last chosen cell while drawing.
     */
    private float touchX, touchY;

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each cell is one digit 0..8, so the string has one character per cell: cells 0, 4, 8 give
     * "048". onRestoreInstanceState reads it back one character at a time.
     */
    static String patternToString(List<Integer> cells) {
        StringBuilder text = new StringBuilder();
        for (int cell : cells) {
            text.append(cell);
        }
        return text.toString();
    }

    public void setOnPatternListener(OnPatternListener listener) {
        this.listener = listener;
    }

    public void setDisplayMode(DisplayMode mode) {
        displayMode = mode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        displayMode = DisplayMode.Correct;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Makes the view square, using the smaller of the two sizes it may take.
        int size = Math.min(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
        setMeasuredDimension(size, size);
    }

    /** The cell whose dot lies under (x, y), or -1. */
    private int cellAt(float x, float y) {
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        int column = (int) (x / cellWidth), row = (int) (y / cellHeight);
        // The (int) cast truncates toward zero, so a small negative x still gives column 0; the
        // sign test catches that case. Column or row 3 means past the right or bottom edge.
        if (x < 0 || y < 0 || column > 2 || row > 2) {
            return -1;
        }
        float dx = x - (column + 0.5f) * cellWidth, dy = y - (row + 0.5f) * cellHeight;
        // Only touches within 40% of the smaller cell side from the cell centre hit the dot. In a
        // 300 x 300 view the cells are 100 wide and reach is 40. The point (190, 50) lies in
        // column 1, row 0, 40 from the centre (150, 50), so it is cell 1; (195, 50) is 45 away and
        // gives -1.
        float reach = Math.min(cellWidth, cellHeight) * 0.4f;
        return dx * dx + dy * dy <= reach * reach ? row * 3 + column : -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch starts a new pattern, which also drops a Wrong mode left from the
                // last try.
                clearPattern();
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart();
                }
                // fall through: the first touch may already hit a cell
            case MotionEvent.ACTION_MOVE:
                int cell = cellAt(touchX, touchY);
                if (drawing && cell >= 0 && !pattern.contains(cell)) {
                    pattern.add(cell);
                }
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty() && listener != null) {
                    // The listener gets a copy, so a later clearPattern or a new drawing cannot
                    // change a list it keeps, as CreateGesturePasswordActivity does with its first
                    // drawing.
                    listener.onPatternDetected(new ArrayList<Integer>(pattern));
                }
                break;
        }
        // Redraws after every event, including events that no case handles.
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 3f, cellHeight = getHeight() / 3f;
        float radius = Math.min(cellWidth, cellHeight) * 0.3f;
        int drawnColor = displayMode == DisplayMode.Wrong ? COLOR_WRONG : COLOR_DRAWN;
        path.reset();
        for (int i = 0; i < pattern.size(); i++) {
            int cell = pattern.get(i);
            // The column is cell % 3 and the row is cell / 3, so cell 5 is centred 2.5 cell widths
            // across and 1.5 cell heights down.
            float x = (cell % 3 + 0.5f) * cellWidth, y = (cell / 3 + 0.5f) * cellHeight;
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        // While the finger is down, the line runs on from the last chosen cell to the finger.
        if (drawing && !pattern.isEmpty()) {
            path.lineTo(touchX, touchY);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(drawnColor);
        paint.setStrokeWidth(radius * 0.25f);
        canvas.drawPath(path, paint);
        paint.setStrokeWidth(radius * 0.1f);
        for (int cell = 0; cell < 9; cell++) {
            float x = (cell % 3 + 0.5f) * cellWidth, y = (cell / 3 + 0.5f) * cellHeight;
            // Chosen dots get the pattern colour and a larger centre: a third of the ring's radius
            // instead of a sixth.
            boolean chosen = pattern.contains(cell);
            paint.setColor(chosen ? drawnColor : COLOR_IDLE);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(x, y, radius, paint);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(x, y, chosen ? radius / 3 : radius / 6, paint);
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Stores the pattern as its digit string and the mode as its ordinal;
        // onRestoreInstanceState reverses both.
        return new SavedState(super.onSaveInstanceState(), patternToString(pattern), displayMode.ordinal());
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        pattern.clear();
        for (char cell : saved.pattern.toCharArray()) {
            // Subtracting '0' turns each digit character back into its cell number.
            pattern.add(cell - '0');
        }
        displayMode = DisplayMode.values()[saved.displayMode];
    }

    /** The drawn pattern and its display mode across a re-creation of the screen. */
    public static class SavedState extends View.BaseSavedState {
        @SuppressWarnings("unchecked")
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();
        final String pattern;
        final int displayMode;

        SavedState(Parcelable superState, String pattern, int displayMode) {
            super(superState);
            this.pattern = pattern;
            this.displayMode = displayMode;
        }

        SavedState(Parcel in) {
            super(in);
            pattern = in.readString();
            displayMode = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeString(pattern);
            out.writeInt(displayMode);
        }
    }
}
