package com.quanevan.explorers.dslv;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.quanevan.explorers.R;

/**
 * A ListView whose rows are dragged to a new place by their drag handle and removed by a tap on
 * their remove view (the row views whose ids the layout gives as drag_handle_id and
 * click_remove_id). While dragged, a row follows the finger; a drop on another row calls the
 * adapter's ItemDropListener.moveChannel(from, to), a tap on a shown remove view its
 * ItemRemoveListener.removeChannel(position).
 */
public class DragSortListView extends ListView {
    private final int handleId;
    private final int removeId;
    private ItemDropListener dropListener;
    private ItemRemoveListener removeListener;
    private int dragFrom = INVALID_POSITION;
    private int removeAt = INVALID_POSITION;
    private View dragRow;
    private float downY;

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DragSortListView);
        handleId = a.getResourceId(R.styleable.DragSortListView_drag_handle_id, 0);
        removeId = a.getResourceId(R.styleable.DragSortListView_click_remove_id, 0);
        a.recycle();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        dropListener = adapter instanceof ItemDropListener ? (ItemDropListener) adapter : null;
        removeListener = adapter instanceof ItemRemoveListener ? (ItemRemoveListener) adapter : null;
    }

    /** The row at the point when its shown child with this id lies under the point, else null. */
    private View rowHit(int id, int x, int y) {
        int position = pointToPosition(x, y);
        View row = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
        View v = row == null || id == 0 ? null : row.findViewById(id);
        if (v == null || !v.isShown()) {
            return null;
        }
        Rect r = new Rect();
        v.getDrawingRect(r);
        offsetDescendantRectToMyCoords(v, r);
        return r.contains(x, y) ? row : null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            int x = (int) ev.getX(), y = (int) ev.getY();
            dragRow = dropListener == null ? null : rowHit(handleId, x, y);
            if (dragRow != null) {
                dragFrom = pointToPosition(x, y);
                downY = ev.getY();
                return true;
            }
            removeAt = removeListener != null && rowHit(removeId, x, y) != null ? pointToPosition(x, y) : INVALID_POSITION;
            if (removeAt != INVALID_POSITION) {
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragRow == null && removeAt == INVALID_POSITION) {
            return super.onTouchEvent(ev);
        }
        int x = (int) ev.getX(), y = (int) ev.getY();
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_MOVE:
            if (dragRow != null) {
                dragRow.setTranslationY(ev.getY() - downY);
            }
            return true;
        case MotionEvent.ACTION_UP:
            if (dragRow != null) {
                dragRow.setTranslationY(0);
                int to = pointToPosition(x, y);
                if (to == INVALID_POSITION) {
                    to = y < 0 ? getFirstVisiblePosition() : getCount() - 1;
                }
                if (to != dragFrom) {
                    dropListener.moveChannel(dragFrom, to);
                }
            } else if (rowHit(removeId, x, y) != null && pointToPosition(x, y) == removeAt) {
                removeListener.removeChannel(removeAt);
            }
            // a finished gesture ends like a cancelled one
        case MotionEvent.ACTION_CANCEL:
            if (dragRow != null) {
                dragRow.setTranslationY(0);
            }
            dragRow = null;
            dragFrom = removeAt = INVALID_POSITION;
            return true;
        default:
            return true;
        }
    }
}
