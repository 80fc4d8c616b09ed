/*
 * Payment channel that passes each PayParam to an HfbAliPayApi bound to the activity;
 * ChannelFactory picks it for both alipaysdkhfb and alipaysdkhfb_easy.
 */
package com.nordetia.sdk.support.channel;

import com.nordetia.sdk.activity.HfbAliPayApi;
import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.view.BaseActivity;

public class AliPayHfbChannel implements PayChannel {


    private BaseActivity activity;
    private HfbAliPayApi api;

    public AliPayHfbChannel(BaseActivity activity) {
        api = new HfbAliPayApi(activity);
        this.activity = activity;
    }


    @Override
    public void pay(PayParam payParam) {
        api.startPay(activity, payParam);
    }
}
