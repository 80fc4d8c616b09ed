/*
 * Countdown that shows the seconds left before a new pattern attempt, then re-enables the pattern
 * view and resets the activity's error count to zero.
 */
package com.quanevan.explorers.lock;

import android.graphics.Color;
import android.os.CountDownTimer;

class GestureRetryTimer
        extends CountDownTimer {
    final CountdownStarter starter;

    GestureRetryTimer(CountdownStarter starter, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.starter = starter;
    }

    public void onFinish() {
        starter.activity.patternView.setEnabled(true);
        starter.activity.errorCount = 0;
    }

    public void onTick(long millisUntilFinished) {
        // Whole seconds minus one: the first tick near 30001 ms gives 30 - 1 = 29, while a tick at
        // 1999 ms gives 1 - 1 = 0 and restores the prompt in white.
        int remainingSeconds = (int) (millisUntilFinished / 1000L) - 1;
        if (remainingSeconds > 0) {
            starter.activity.statusText.setText(remainingSeconds + " 秒后重试");
        } else {
            starter.activity.statusText.setText("请绘制手势密码");
            starter.activity.statusText.setTextColor(Color.WHITE);
        }
    }
}
