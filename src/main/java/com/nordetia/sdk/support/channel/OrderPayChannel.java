/*
 * Used for game-card and recharge payments. It submits the PayParam as JSON to the order endpoint.
 * When the response arrives, it builds a QueryOrderParam from the partner id and pay id and opens
 * WapPayActivity with the returned URL. Nothing further happens after pay() returns until the
 * request completes.
 */
package com.nordetia.sdk.support.channel;

import com.nordetia.sdk.activity.WapPayActivity;
import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.bean.QueryOrderParam;
import com.nordetia.sdk.network.BaseCallback;
import com.nordetia.sdk.network.JsonResponse;
import com.nordetia.sdk.request.InitRequests;
import com.nordetia.sdk.response.UrlResponse;
import com.nordetia.sdk.util.BeanJsonUtils;
import com.nordetia.sdk.util.PayIntents;
import com.nordetia.sdk.view.BaseActivity;

public class OrderPayChannel implements PayChannel {

    BaseActivity activity;

    public OrderPayChannel(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void pay(final PayParam param) {
        BaseCallback callback = new BaseCallback() {
            @Override
            public void onCompletedUIBiz(JsonResponse response) {
                // The cast relies on the UrlResponse instance passed to submitOrder being the type
                // delivered here.
                UrlResponse res = (UrlResponse) response;
                // The base completion handling runs before the WAP page is opened.
                super.onCompletedUIBiz(res);
                QueryOrderParam qparam = new QueryOrderParam();
                qparam.setPartnerid(param.getPartnerid());
                qparam.setPayid(param.getPayid());
                PayIntents.startResultActivity(activity, WapPayActivity.class, qparam, null, res.getUrl());
            }
        };
        InitRequests.submitOrder(activity, callback, "https://sdk.paygate.example/api/submitOrder.htm", BeanJsonUtils.toJson(param), new UrlResponse());
    }
}
