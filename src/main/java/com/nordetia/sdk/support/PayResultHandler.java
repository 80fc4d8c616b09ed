/*
 * Forwards a payment result (code and message) to an optional callback. If the pay activity is
 * still alive, it also returns the result to the activity's caller as intent extras, finishes the
 * activity, resets GlobalState and closes every activity in ActivityStack. Non-zero codes are
 * dropped while GlobalState.isWaiting is set.
 */
package com.nordetia.sdk.support;

import android.content.Intent;
import android.os.Bundle;

import com.nordetia.sdk.activity.HandlerCallback;
import com.nordetia.sdk.activity.PayActivity;
import com.nordetia.sdk.util.ActivityStack;
import com.nordetia.sdk.util.GlobalState;

public class PayResultHandler implements HandlerCallback {

    private PayActivity activity;
    private HandlerCallback callback;

    public PayResultHandler(PayActivity activity, HandlerCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void processResult(int code, String message) {

        // Success is always delivered; other results only when nothing is being waited for
        if(code == 0 || (GlobalState.isWaiting == false)){

            if (callback != null) {
                callback.processResult(code, message);
            }

            if (activity != null && !activity.isFinishing()) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("code", code);
                bundle.putString("message", message);
                intent.putExtras(bundle);
                // The code doubles as the activity result code and is also stored in the "code"
                // extra next to the message.
                activity.setResult(code, intent);
                activity.finish();

                // The state reset and stack teardown run only when the activity was still alive; a
                // null or finishing activity gets only the callback.
                GlobalState.clearState();

                ActivityStack.getInstance().finishAll();
            }
        }
    }

}
