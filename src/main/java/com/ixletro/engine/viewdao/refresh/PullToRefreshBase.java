package com.ixletro.engine.viewdao.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.engine.R;

/**
 * A list (T) between a header and a footer. Pulling the list down past the header's height, when
 * it shows its first row, starts a refresh (onPullDownToRefresh); pulling it up at its last row,
 * while loading is enabled and there is more data, loads the next page (onPullUpToRefresh). Only
 * one of the two runs at a time, until the listener ends it with the matching ...Complete call.
 */
public abstract class PullToRefreshBase<T extends AbsListView> extends LinearLayout implements RefreshEvent<T> {
	private final T refreshableView;
	private final View header;
	private final View footer;
	private final TextView headerHint;
	private final TextView headerTime;
	private final TextView footerHint;
	private final int touchSlop;
	private OnRefreshListener<T> listener;
	private boolean pullRefreshEnabled = true;
	private boolean pullLoadEnabled;
	private boolean scrollLoadEnabled;
	private boolean hasMoreData = true;
	private boolean refreshing;
	private boolean loading;
	/** 1 while the header is pulled down, -1 while the footer is pulled up, else 0. */
	private int pulling;
	private float downY;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.pull_to_refresh_header, this, false);
		footer = inflater.inflate(R.layout.pull_to_load_footer, this, false);
		headerHint = (TextView) header.findViewById(R.id.pull_to_refresh_header_hint_textview);
		headerTime = (TextView) header.findViewById(R.id.pull_to_refresh_header_time);
		footerHint = (TextView) footer.findViewById(R.id.pull_to_load_footer_hint_textview);
		refreshableView = createRefreshableView(context);
		addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
		refreshableView.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int state) {
				// Scroll loading: coming to rest at the last row loads the next page.
				if (scrollLoadEnabled && state == SCROLL_STATE_IDLE && canLoad() && isReadyForPullUp()) {
					startLoading();
				}
			}

			@Override
			public void onScroll(AbsListView view, int first, int visible, int total) {
			}
		});
	}

	protected abstract T createRefreshableView(Context context);

	@Override
	public T getRefreshableView() {
		return refreshableView;
	}

	public void setOnRefreshListener(OnRefreshListener<T> listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnabled(boolean enabled) {
		pullRefreshEnabled = enabled;
	}

	public void setPullLoadEnabled(boolean enabled) {
		pullLoadEnabled = enabled;
	}

	public void setScrollLoadEnabled(boolean enabled) {
		scrollLoadEnabled = enabled;
	}

	/** Without more data, pulling up loads nothing and the footer says so. */
	public void setHasMoreData(boolean hasMoreData) {
		this.hasMoreData = hasMoreData;
		footerHint.setText(hasMoreData ? R.string.pull_to_refresh_header_hint_normal2
				: R.string.pull_to_refresh_no_more_data);
	}

	public void setLastUpdatedLabel(CharSequence label) {
		headerTime.setText(label);
	}

	/**
	 * Starts a refresh after delayMillis as if the user had pulled the header down. The header
	 * shows at once whether smoothScroll is asked or not.
	 */
	public void doPullRefreshing(boolean smoothScroll, long delayMillis) {
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (!refreshing && !loading) {
					startRefreshing();
				}
			}
		}, delayMillis);
	}

	public void onPullDownRefreshComplete() {
		if (refreshing) {
			refreshing = false;
			setHeight(header, 0);
			headerHint.setText(R.string.pull_to_refresh_header_hint_normal);
		}
	}

	public void onPullUpRefreshComplete() {
		if (loading) {
			loading = false;
			setHeight(footer, 0);
			footerHint.setText(hasMoreData ? R.string.pull_to_refresh_header_hint_normal2
					: R.string.pull_to_refresh_no_more_data);
		}
	}

	private boolean canLoad() {
		return pullLoadEnabled && hasMoreData && !refreshing && !loading;
	}

	private boolean isReadyForPullDown() {
		T v = refreshableView;
		return v.getChildCount() == 0
				|| v.getFirstVisiblePosition() == 0 && v.getChildAt(0).getTop() >= v.getListPaddingTop();
	}

	private boolean isReadyForPullUp() {
		T v = refreshableView;
		return v.getChildCount() == 0 || v.getLastVisiblePosition() >= v.getCount() - 1
				&& v.getChildAt(v.getChildCount() - 1).getBottom() <= v.getHeight() - v.getListPaddingBottom();
	}

	private void startRefreshing() {
		refreshing = true;
		setHeight(header, fullHeight(header));
		headerHint.setText(R.string.pull_to_refresh_header_hint_loading);
		if (listener != null) {
			listener.onPullDownToRefresh(this);
		}
	}

	private void startLoading() {
		loading = true;
		setHeight(footer, fullHeight(footer));
		footerHint.setText(R.string.pull_to_refresh_header_hint_loading);
		if (listener != null) {
			listener.onPullUpToRefresh(this);
		}
	}

	private static int fullHeight(View v) {
		v.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		return v.getMeasuredHeight();
	}

	private static void setHeight(View v, int height) {
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		lp.height = height;
		v.setLayoutParams(lp);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getY();
			pulling = 0;
			break;
		case MotionEvent.ACTION_MOVE:
			float dy = ev.getY() - downY;
			if (pulling == 0 && !refreshing && !loading && Math.abs(dy) > touchSlop) {
				if (dy > 0 && pullRefreshEnabled && isReadyForPullDown()) {
					pulling = 1;
				} else if (dy < 0 && canLoad() && isReadyForPullUp()) {
					pulling = -1;
				}
			}
			break;
		}
		return pulling != 0;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (pulling == 0) {
			return super.onTouchEvent(ev);
		}
		// The header or footer follows half the finger's way.
		int pulled = (int) Math.max(0, pulling * (ev.getY() - downY) / 2);
		View part = pulling == 1 ? header : footer;
		boolean ready = pulled >= fullHeight(part);
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_MOVE:
			setHeight(part, pulled);
			if (pulling == 1) {
				headerHint.setText(ready ? R.string.pull_to_refresh_header_hint_ready
						: R.string.pull_to_refresh_header_hint_normal);
			} else {
				footerHint.setText(ready ? R.string.pull_to_refresh_footer_hint_ready
						: R.string.pull_to_refresh_header_hint_normal2);
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			int wasPulling = pulling;
			pulling = 0;
			if (ready && ev.getActionMasked() == MotionEvent.ACTION_UP) {
				if (wasPulling == 1) {
					startRefreshing();
				} else {
					startLoading();
				}
			} else {
				setHeight(part, 0);
			}
			break;
		}
		return true;
	}
}
