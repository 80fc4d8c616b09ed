/*
 * WebView subclass with just the two-argument constructor that layout inflation calls.
 */
package com.nordetia.sdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 网页支付页面的WebView（由布局 fan_yb_web_wiew 创建）
 */
public class WebViewEx extends WebView {

	public WebViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
