/*
 * A title bar that inflates one fixed layout and exposes its five text views by index, 1 to 5 from
 * left to right, with 3 as the centered title. Each constructor inflates with no parent, adds the
 * result at full size and then caches the five views. Methods that take an index check its range
 * and show a toast instead of failing.
 */
package com.ixletro.engine.viewdao;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.engine.R;
import com.ixletro.engine.utils.StringUtils;
import com.ixletro.engine.utils.ToastUtil;

/**
 * 标题栏
 * 
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class WXTitle extends LinearLayout {
	private TextView leftView, leftCenterView, messageView, rightView,
			rightCenterView;
	private View titleView;

	public WXTitle(Context context) {
		super(context);
		titleView = inflate(context, R.layout.wexiao_title, null);
		initViews();
	}

	public WXTitle(Context context, AttributeSet attrs) {
		super(context, attrs);
		titleView = inflate(context, R.layout.wexiao_title, null);
		initViews();
	}

	@SuppressLint("NewApi")
	public WXTitle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		titleView = inflate(context, R.layout.wexiao_title, null);
		initViews();
	}

	private void initViews() {
		// The layout was inflated without a parent, so these params decide its size within the
		// bar.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		addView(titleView, params);

		// Ids titlebar_lift and titlebar_right are the ones activities compare in their click
		// handlers.
		leftView = (TextView) titleView.findViewById(R.id.titlebar_lift);
		leftCenterView = (TextView) titleView
				.findViewById(R.id.titlebar_lift_center);
		messageView = (TextView) titleView.findViewById(R.id.titlebar_message);
		rightView = (TextView) titleView.findViewById(R.id.titlebar_right);
		rightCenterView = (TextView) titleView
				.findViewById(R.id.titlebar_right_center);
	}

	/**
	 * 根据index获取对应的TextView(1~5),即1左,2左中,3中间,4右中,5右
	 * 
	 * @param index
	 *            TextView的标号(1-5)
	 * 
	 * @return TextView对象
	 */
	public TextView getTextView(int index) {
		TextView textView = null;
		switch (index) {
		case 1:
			textView = leftView;
			break;
		case 2:
			textView = leftCenterView;
			break;
		case 3:
			textView = messageView;
			break;
		case 4:
			textView = rightCenterView;
			break;
		case 5:
			textView = rightView;
			break;
		}
		// An out-of-range index gets a new TextView that sits in no layout, so callers never get
		// null, but their changes do not show.
		if (textView == null) {
			ToastUtil.showVibratingToast("index只能为1~5的标号");
			textView = new TextView(getContext());
		}
		return textView;
	}

	/**
	 * 设置指定view的字号大小 (1左,2左中,3中间,4右中,5右)
	 * 
	 * @param index
	 *            需要设置的TextView(1-5)
	 * @param size
	 *            需要设置的字体大小
	 */
	public void setTextSizeAt(int index, float size) {
		// Out of range only shows the toast; no view changes.
		if (index < 1 || index > 5) {
			ToastUtil.showVibratingToast("index只能为1~5的标号");
		} else {
			switch (index) {
			case 1:
				leftView.setTextSize(size);
				break;
			case 2:
				leftCenterView.setTextSize(size);
				break;
			case 3:
				messageView.setTextSize(size);
				break;
			case 4:
				rightCenterView.setTextSize(size);
				break;
			case 5:
				rightView.setTextSize(size);
				break;
			}
		}
	}

	/**
	 * 设置指定view的背景(1左,2左中,3中间,4右中,5右)
	 * 
	 * @param index
	 *            需要设置的TextView(1-5)
	 * @param resid
	 *            需要设置的背景
	 */
	public void setBackgroundResourceAt(int index, int resid) {
		// Same range check as setTextSizeAt; nothing changes outside 1 to 5.
		if (index < 1 || index > 5) {
			ToastUtil.showVibratingToast("index只能为1~5的标号");
		} else {
			switch (index) {
			case 1:
				leftView.setBackgroundResource(resid);
				break;
			case 2:
				leftCenterView.setBackgroundResource(resid);
				break;
			case 3:
				messageView.setBackgroundResource(resid);
				break;
			case 4:
				rightCenterView.setBackgroundResource(resid);
				break;
			case 5:
				rightView.setBackgroundResource(resid);
				break;
			}
		}
	}

	/**
	 * 设置标题，超长则显示省略号
	 *
	 * @param str
	 *            需要设置的标题文字
	 */
	public void setTitleText(String str) {
		// Null or empty text keeps the current title.
		if (StringUtils.isEmpty(str)) {// null or ''
			return;
		} else {
			// Text over 10 characters keeps its first 11 and gains "...", e.g. a 15-character
			// title shows 11 characters and then the dots.
			if (str.length() > 10) {
				str = str.substring(0, 11) + "...";
			}
			messageView.setText(str);
		}
	}

}
