/*
 * Static, unsynchronized state of the one pay in progress; clearState resets all four fields so
 * the next pay starts from nothing.
 */
package com.nordetia.sdk.util;

import android.app.Activity;

import com.nordetia.sdk.activity.HandlerCallback;

/**
 * 一次支付过程的全局状态：发起支付的页面及接收结果的回调
 */
public class GlobalState {

	/** 收银台界面是否显示 */
	public static boolean payUiVisible;

	/** 是否正在等待支付结果 */
	public static boolean isWaiting;

	/** 接收支付结果的回调（PaySdk.startPay 设为调用方的回调，PayActivity 再包装一层） */
	public static HandlerCallback payResultHandler;

	/** 发起支付的页面，结果在它的UI线程上回调 */
	public static Activity activity;

	/** 支付结束，清除状态 */
	public static void clearState() {
		payUiVisible = false;
		isWaiting = false;
		payResultHandler = null;
		activity = null;
	}
}
