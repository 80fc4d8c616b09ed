/*
 * WeChat Pay channel chosen for wxpaysdkt7: pay() forwards the activity and parameter to a
 * WXPayApi created in the constructor.
 */
package com.nordetia.sdk.support.channel;

import com.nordetia.sdk.activity.WXPayApi;
import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.view.BaseActivity;

public class WxPayChannel implements PayChannel {

    private BaseActivity activity;
    private WXPayApi api;

    public WxPayChannel(BaseActivity activity) {
        this.activity = activity;
        api = new WXPayApi(activity);
    }


    @Override
    public void pay(PayParam param) {
        api.startPay(activity, param);
    }
}
