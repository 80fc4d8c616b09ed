/*
 * Countdown for a resend control. Each tick disables the resend text view and shows the remaining
 * time, on the resend view, the time view, or both. On finish, the resend button and resend view
 * are enabled again with the blue background.
 */
package com.quanevan.explorers.util;

import android.os.CountDownTimer;
import android.widget.Button;
import android.widget.TextView;

import com.quanevan.explorers.R;

/**
 * @Description: 验证码倒计时
 */
public class ResendCountDownTimer extends CountDownTimer {
	/** 小时文本布局 **/
	private TextView hourText;
	/** 分钟文本布局 **/
	private TextView minuteText;
	/** 秒数文本布局 **/
	private TextView secondText;

	private TextView resendText;
	private TextView timeText;
	private Button resendButton;

	private final String tag = "CountDownUtils";

	/**
	 * millisInFuture is the total duration and countDownInterval the tick period. Any of the views
	 * may be null and is then skipped.
	 */
	public ResendCountDownTimer(long millisInFuture, long countDownInterval,
			TextView resendTextView, TextView timeTextView, Button resendButton) {
		super(millisInFuture, countDownInterval);
		this.resendText = resendTextView;
		this.timeText = timeTextView;
		this.resendButton = resendButton;
	}

	@Override
	public void onFinish() {
		// The button is touched only here, not on ticks.
		if (null != resendButton) {
			resendButton.setEnabled(true);
			resendButton.setText("重新发送");
			resendButton.setBackgroundResource(R.drawable.btn_big_blue_selector);
		}

		if (null != resendText) {
			resendText.setEnabled(true);
			resendText.setText("重新发送");
			resendText.setBackgroundResource(R.drawable.btn_big_blue_selector);
		}
	}

	/**
	 * Splits the remaining time into parts; for example, 3,725,000 ms gives hour 1, minute 2 and
	 * second 5.
	 */
	@Override
	public void onTick(long millisUntilFinished) {
		// 计算相差天数
		long day = millisUntilFinished / (24 * 60 * 60 * 1000);
		// 计算相差小时
		long hour = (millisUntilFinished - day * (24 * 60 * 60 * 1000))
				/ (3600 * 1000);
		// 计算相差分钟
		long minute = (millisUntilFinished - day * (24 * 60 * 60 * 1000) - hour
				* (60 * 60 * 1000))
				/ (60 * 1000);
		// 计算相差秒数
		long second = (millisUntilFinished - day * (24 * 60 * 60 * 1000)
				- hour * (60 * 60 * 1000) - minute * (60 * 1000)) / 1000;

		if (null != resendText) {
			resendText.setEnabled(false);
			// Whole seconds by integer division, e.g. 59,400 ms shows "59" before the suffix.
			resendText.setText(millisUntilFinished / 1000 + "s后重新发送");
			resendText.setBackgroundResource(R.drawable.btn_big_gray);
		}

		if (null != timeText) {
			String strHour, strMinute, strSecond;
			// Each part is zero-padded to two digits, so the example shows "01:02:05".
			if (hour < 10) {
				strHour = "0" + hour;
			} else {
				strHour = hour + "";
			}

			if (minute < 10) {
				strMinute = "0" + minute;
			} else {
				strMinute = minute + "";
			}
			if (second < 10) {
				strSecond = "0" + second;
			} else {
				strSecond = second + "";
			}
			timeText.setText(strHour + ":" + strMinute + ":" + strSecond);
			timeText.setBackgroundResource(R.drawable.btn_big_gray);
		}

		// Runs only when all three part views are set.
		if (null != hourText && null != minuteText && null != secondText) {
			hourText.setText("00");
			minuteText.setText("00");

			// Below 60 seconds only the unpadded seconds are written. At exactly 60 neither branch
			// runs, and the seconds view keeps its earlier text.
			if (millisUntilFinished / 1000 < 60) {
				secondText.setText(millisUntilFinished / 1000 + "");
			}

			if (millisUntilFinished / 1000 > 60) {
				if (hour < 10) {
					hourText.setText("0" + hour);
				} else {
					hourText.setText(hour + "");
				}

				if (minute < 10) {
					minuteText.setText("0" + minute);
				} else {
					minuteText.setText(minute + "");
				}
				if (second < 10) {
					secondText.setText("0" + second);
				} else {
					secondText.setText(second + "");
				}
			}
		}
	}
}
