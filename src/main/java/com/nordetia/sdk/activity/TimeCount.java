/*
 * Countdown for the pay screen whose ticks do nothing; when time runs out while the screen is
 * still open, it reports a failure (code 1) with the localized timeout message through
 * PayIntents.notifyResult.
 */
package com.nordetia.sdk.activity;

import android.app.Activity;
import android.os.CountDownTimer;

import com.nordetia.sdk.util.PayIntents;
import com.nordetia.sdk.util.ResourceUtils;
import com.nordetia.sdk.view.BaseActivity;

/**
 * 支付页面倒计时：到时仍未结束的支付按超时失败结束
 */
public class TimeCount extends CountDownTimer {

	private final Activity activity;

	public TimeCount(long millisInFuture, long countDownInterval, Activity activity) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
	}

	@Override
	public void onFinish() {
		// 支付页面已关闭说明支付已结束
		if (activity.isFinishing()) {
			return;
		}
		PayResult result = new PayResult();
		result.setCode(1);
		// The message is found by its resource name through ResourceUtils rather than by a
		// compiled id.
		result.setMessage(activity.getString(ResourceUtils.getString(activity, "fanwei_pay_timeout")));
		// The cast requires the given activity to be a BaseActivity.
		PayIntents.notifyResult((BaseActivity) activity, result);
	}
}
