/*
 * Payment channel that passes each PayParam to an HfbWXPayApi bound to the activity;
 * ChannelFactory picks it for wxpaysdkhfb and wxpaysdkhfb_easy.
 */
package com.nordetia.sdk.support.channel;

import com.nordetia.sdk.activity.HfbWXPayApi;
import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.view.BaseActivity;

public class WxPayHfbChannel implements PayChannel {

    private BaseActivity activity;
    private HfbWXPayApi api;

    public WxPayHfbChannel(BaseActivity activity) {
        api = new HfbWXPayApi(activity);
        this.activity = activity;
    }


    @Override
    public void pay(PayParam payParam) {
        api.startPay(activity, payParam);
    }
}
