/*
 * Quick ("okpay") payment. pay() submits the PayParam as JSON to the order endpoint. On a zero
 * response code, it opens WapPayActivity with the "payurl" value from the response's pay info, the
 * activity's current PayParam and a QueryOrderParam for a later order lookup. A null activity, a
 * null response or a non-zero code ends the callback silently.
 */
package com.nordetia.sdk.support.channel;

import com.nordetia.sdk.activity.WapPayActivity;
import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.bean.QueryOrderParam;
import com.nordetia.sdk.network.BaseCallback;
import com.nordetia.sdk.network.JsonResponse;
import com.nordetia.sdk.request.InitRequests;
import com.nordetia.sdk.response.PayUrlResponse;
import com.nordetia.sdk.util.BeanJsonUtils;
import com.nordetia.sdk.util.PayIntents;
import com.nordetia.sdk.util.SubmitResult;
import com.nordetia.sdk.view.BaseActivity;

import java.util.Map;

public class QuickPayChannel implements PayChannel {

    BaseActivity activity;

    public QuickPayChannel(BaseActivity activity) {
        this.activity = activity;
    }

    private void submitOrder(final PayParam param) {
        final BaseCallback callback = new BaseCallback() {
            @Override
            public void onCompletedUIBiz(JsonResponse response) {
                PayUrlResponse res = (PayUrlResponse) response;
                if (activity == null || res == null || res.getCode() != 0) {
                    return;
                }
                SubmitResult sr = new SubmitResult();
                QueryOrderParam qparam = new QueryOrderParam();
                // The ids are read from the activity's PayParam when the response arrives, not
                // from the submitted param.
                qparam.setPayid(activity.getPayParam().getPayid());
                qparam.setPartnerid(activity.getPayParam().getPartnerid());
                Map<String, Object> map = res.getPayInfo();
                // String.valueOf turns a missing "payurl" entry into the text "null" instead of
                // failing.
                PayIntents.startActivityWithParams(activity, WapPayActivity.class, sr, String.valueOf(map.get("payurl")), activity.getPayParam(), qparam);
            }
        };
        InitRequests.submitOrder(activity, callback, "https://sdk.paygate.example/api/submitOrder.htm", BeanJsonUtils.toJson(param), new PayUrlResponse());
    }

    @Override
    public void pay(PayParam payParam) {
        submitOrder(payParam);
    }
}
