/*
 * Keeps two scroll positions: nextX, the one asked for, which the Scroller also drives, and
 * currentX, the one laid out. Each onLayout shifts the children by their difference, recycles
 * those pushed out of view, adds adapter views where a gap opens and places the row again. maxX
 * stays Integer.MAX_VALUE until the last item is added. While a fling runs, onLayout posts
 * relayoutTask for the next pass, and the edge glows are drawn over the children.
 */
package com.quanevan.explorers.activity.app;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EdgeEffect;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayDeque;

/**
 * A row of adapter views that scrolls sideways (drag and fling), laying out only the visible items
 * and reusing the ones that scroll out. Taps reach the item click listener through
 * HorizontalListGestureListener; data changes arrive through HorizontalListDataObserver.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	/** Scroll states of the list. */
	public interface OnScrollStateChangedListener {
		enum ScrollState {
			SCROLL_STATE_IDLE, SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
		}
	}

	ListAdapter adapter;
	GestureDetector gestureDetector;
	View.OnClickListener clickListener;
	/** Scroll position asked for; currentX is the one laid out. */
	int nextX, firstVisiblePosition;
	/**
	 * clicksBlocked is set when a down stops a running fling, so that tap presses nothing;
	 * dataChanged makes the next layout rebuild the row.
	 */
	boolean dataChanged, lowDataNotified, clicksBlocked;

	private final HorizontalListDataObserver dataObserver = new HorizontalListDataObserver(this);
	private final Runnable relayoutTask = new HorizontalListRelayoutTask(this);
	private final Scroller scroller;
	private final EdgeEffect leftEdge, rightEdge;
	private final ArrayDeque<View> recycled = new ArrayDeque<View>();
	private OnScrollStateChangedListener.ScrollState scrollState = OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;
	private int currentX, maxX, lastVisiblePosition, displayOffset, selected = INVALID_POSITION;
	private View pressedChild;

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		leftEdge = new EdgeEffect(context);
		rightEdge = new EdgeEffect(context);
		gestureDetector = new GestureDetector(context, new HorizontalListGestureListener(this));
		setOnTouchListener(new HorizontalListTouchListener(this));
		setWillNotDraw(false);
		// Sets lastVisiblePosition to -1 and maxX to Integer.MAX_VALUE; field defaults of 0 would
		// skip item 0 and clamp all scrolling to zero.
		reset();
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Unregistering keeps the old adapter's changes away from this row, and clearing the queue
		// keeps the old adapter's views out of the new adapter's getView.
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(dataObserver);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(dataObserver);
		}
		recycled.clear();
		reset();
		requestLayout();
	}

	@Override
	public View getSelectedView() {
		// With selected unset or off screen the index is out of range, and getChildAt then gives
		// null.
		return getChildAt(selected - firstVisiblePosition);
	}

	@Override
	public void setSelection(int position) {
		selected = position;
	}

	/** Back to the first item with no children laid out. */
	void reset() {
		firstVisiblePosition = 0;
		lastVisiblePosition = -1;
		displayOffset = 0;
		currentX = 0;
		nextX = 0;
		maxX = Integer.MAX_VALUE;
		scroller.forceFinished(true);
		setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		removeAllViewsInLayout();
	}

	void setCurrentScrollState(OnScrollStateChangedListener.ScrollState state) {
		scrollState = state;
	}

	/** While the user drags the row, the vertical list holding it must not take the touches. */
	static void setScrolling(HorizontalListView list, boolean scrolling) {
		ViewParent parent = list.getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(scrolling);
		}
	}

	/** A touch stops a fling (the tap then only stops it) and presses the child under it. */
	boolean handleDown(MotionEvent e) {
		clicksBlocked = !scroller.isFinished();
		scroller.forceFinished(true);
		setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		clearPressedChild();
		int index = getChildIndex((int) e.getX(), (int) e.getY());
		if (!clicksBlocked && index >= 0) {
			pressedChild = getChildAt(index);
			pressedChild.setPressed(true);
			refreshDrawableState();
		}
		return true;
	}

	boolean handleFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// The velocity is negated because a finger moving right (positive velocity) brings earlier
		// items in, which lowers x. The fling is bounded to 0..maxX, and the requested layout
		// reads its position.
		scroller.fling(nextX, 0, (int) -velocityX, 0, 0, maxX, 0, 0);
		setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
		requestLayout();
		return true;
	}

	/** A drag of dx past either end pulls that end's edge glow. */
	void handleScrollDelta(int dx) {
		// Only the glows react here, and the right end counts only once maxX is known. For
		// example, with width 500, currentX 20 and dx -50, target is -30 and the left glow is
		// pulled by 0.1.
		int target = currentX + dx;
		if (target < 0) {
			leftEdge.onPull((float) -dx / getWidth());
		} else if (target > maxX && maxX != Integer.MAX_VALUE) {
			rightEdge.onPull((float) dx / getWidth());
		}
	}

	void clearPressedChild() {
		if (pressedChild != null) {
			pressedChild.setPressed(false);
			refreshDrawableState();
			pressedChild = null;
		}
	}

	/** Index of the child at (x, y), or -1. */
	int getChildIndex(int x, int y) {
		Rect hit = new Rect();
		for (int i = 0; i < getChildCount(); i++) {
			getChildAt(i).getHitRect(hit);
			if (hit.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		boolean handled = super.dispatchTouchEvent(ev);
		int action = ev.getActionMasked();
		// At the end of a gesture the state goes idle unless a fling still runs, the parent may
		// intercept again, the pressed child is released and both glows are released.
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			if (scroller.isFinished()) {
				setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
			}
			setScrolling(this, false);
			clearPressedChild();
			leftEdge.onRelease();
			rightEdge.onRelease();
		}
		return handled;
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (adapter == null) {
			return;
		}
		invalidate();
		// A data change rebuilds the row at the old position. reset zeroes nextX, so currentX is
		// saved first and put back afterwards.
		if (dataChanged) {
			int keep = currentX;
			reset();
			nextX = keep;
			dataChanged = false;
		}
		if (scroller.computeScrollOffset()) {
			nextX = scroller.getCurrX();
		}
		// Out-of-range requests are clamped, so nextX 350 with maxX 300 becomes 300, and a fling
		// that hit the end is stopped.
		if (nextX < 0 || nextX > maxX) {
			nextX = nextX < 0 ? 0 : maxX;
			scroller.forceFinished(true);
		}
		// Scrolling from currentX 100 to nextX 130 gives dx -30, so every child moves 30 pixels
		// left.
		int dx = currentX - nextX;
		removeHiddenChildren(dx);
		fill(dx);
		displayOffset += dx;
		int x = displayOffset + getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		currentX = nextX;
		// A running fling lays out again on the posted pass; once it ends, the state goes back to
		// idle.
		if (!scroller.isFinished()) {
			post(relayoutTask);
		} else if (scrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING) {
			setCurrentScrollState(OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		}
	}

	private int width() {
		return getWidth() - getPaddingLeft() - getPaddingRight();
	}

	private void removeHiddenChildren(int dx) {
		View first;
		// A leading child whose right edge, after the shift, is at or left of the padding is
		// removed. Its width goes into displayOffset so the next child keeps its place.
		while ((first = getChildAt(0)) != null && first.getRight() - getPaddingLeft() + dx <= 0) {
			displayOffset += first.getMeasuredWidth();
			firstVisiblePosition++;
			recycle(first);
		}
		View last;
		// Trailing children that start at or past the inner width are removed, but at least one
		// child is kept.
		while (getChildCount() > 1 && (last = getChildAt(getChildCount() - 1)).getLeft() - getPaddingLeft() + dx >= width()) {
			lastVisiblePosition--;
			recycle(last);
		}
	}

	private void recycle(View child) {
		removeViewInLayout(child);
		// Views are reused only when the adapter has a single view type, so getView never gets a
		// view of another type.
		if (adapter.getViewTypeCount() == 1) {
			recycled.add(child);
		}
	}

	/** Adds items after the last and before the first child until the row is covered. */
	private void fill(int dx) {
		int count = adapter.getCount();
		int edge = displayOffset;
		for (int i = 0; i < getChildCount(); i++) {
			edge += getChildAt(i).getMeasuredWidth();
		}
		while (edge + dx < width() && lastVisiblePosition + 1 < count) {
			lastVisiblePosition++;
			edge += add(lastVisiblePosition, -1);
			if (lastVisiblePosition == count - 1) {
				// Once the last item is in, maxX is known. With currentX 0, content ending at 900
				// and an inner width of 600, maxX is 300; content narrower than the row gives 0.
				maxX = Math.max(0, currentX + edge - width());
			}
		}
		// A gap at the left takes earlier items at index 0, and displayOffset moves back by each
		// item's width.
		while (displayOffset + dx > 0 && firstVisiblePosition > 0) {
			firstVisiblePosition--;
			displayOffset -= add(firstVisiblePosition, 0);
		}
		if (count == 0) {
			maxX = 0;
		}
	}

	/** Adds and measures the view of item position at index; returns its width. */
	private int add(int position, int index) {
		// poll gives null when the queue is empty, so getView then builds a new view.
		View child = adapter.getView(position, recycled.poll(), this);
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
		}
		addViewInLayout(child, index, params, true);
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// A positive width in the params is used exactly; other widths are measured unbounded, so
		// items take their content width. The height comes from the inner height.
		child.measure(params.width > 0 ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				getChildMeasureSpec(MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY), 0, params.height));
		return child.getMeasuredWidth();
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Each unfinished glow draws on a rotated canvas: the left one is turned 270 degrees and
		// shifted by the height, the right one turned 90 degrees and shifted by the width. A true
		// draw result means the glow is still animating, so another frame is asked for.
		for (int side = 0; side < 2; side++) {
			EdgeEffect edge = side == 0 ? leftEdge : rightEdge;
			if (!edge.isFinished()) {
				int save = canvas.save();
				canvas.rotate(side == 0 ? 270 : 90);
				canvas.translate(side == 0 ? -getHeight() : 0, side == 0 ? 0 : -getWidth());
				edge.setSize(getHeight(), getWidth());
				if (edge.draw(canvas)) {
					invalidate();
				}
				canvas.restoreToCount(save);
			}
		}
	}
}
