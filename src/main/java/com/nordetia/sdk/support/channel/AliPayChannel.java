/*
 * Alipay channel: pay() hands the activity and the parameter to an AliPayApi built in the
 * constructor, which reports results to the handler created with it.
 */
package com.nordetia.sdk.support.channel;

import com.nordetia.sdk.activity.AliPayApi;
import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.handler.PayResultHandler;
import com.nordetia.sdk.view.BaseActivity;

public class AliPayChannel implements PayChannel {

    private BaseActivity activity;
    private AliPayApi aliPayApi;
    private PayResultHandler handler;

    public AliPayChannel(BaseActivity activity) {
        // This is the handler package's PayResultHandler, not the one in this package. It is
        // created first because AliPayApi takes it as an argument.
        handler = new PayResultHandler(activity);
        aliPayApi = new AliPayApi(activity, handler);
        this.activity = activity;
    }

    @Override
    public void pay(PayParam payParam) {
        aliPayApi.startPay(activity, payParam);
    }
}
