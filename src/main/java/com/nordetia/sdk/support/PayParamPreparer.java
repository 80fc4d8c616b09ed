/*
 * Fills a PayParam with the partner, app and channel ids read through SdkUtils.readProperty, and
 * with the imei and imsi values cached in the "fanwei_pay" preferences. It then launches the pay
 * activity with that parameter. prepare() does nothing when the parameter is null. The activity
 * serves both for the preferences lookup and as the launch context.
 */
package com.nordetia.sdk.support;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.util.PayIntents;
import com.nordetia.sdk.util.SdkUtils;

public class PayParamPreparer implements Preparable {

    private PayParam payParam;
    private Activity activity;

    public PayParamPreparer(Activity activity, PayParam payParam) {
        this.payParam = payParam;
        this.activity = activity;
    }

    @Override
    public void prepare() {
        if (payParam != null) {
            SharedPreferences settings = activity.getSharedPreferences(
                    "fanwei_pay", Context.MODE_PRIVATE);

            String partnerId = SdkUtils.readProperty("PARTNER_ID");
            payParam.setPartnerid(partnerId);

            // Missing preference entries become empty strings, not null.
            String imei = settings.getString("imei", "");
            payParam.setImei(imei);

            String imsi = settings.getString("imsi", "");
            payParam.setImsi(imsi);

            String appId = SdkUtils.readProperty("APP_ID");

            payParam.setAppid(appId);

            String channelId = SdkUtils.readProperty("FANWEI_CHANNEL");

            payParam.setChannelid(channelId);

            // Launching comes last, so every field is set before the parameter is handed over.
            PayIntents.startPayActivity(activity, payParam);
        }
    }

}
