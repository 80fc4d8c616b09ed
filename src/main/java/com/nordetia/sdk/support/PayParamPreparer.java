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

            String PARTNER_ID = SdkUtils.readProperty("PARTNER_ID");
            payParam.setPartnerid(PARTNER_ID);

            String imei = settings.getString("imei", "");
            payParam.setImei(imei);

            String imsi = settings.getString("imsi", "");
            payParam.setImsi(imsi);

            String APP_ID = SdkUtils.readProperty("APP_ID");

            payParam.setAppid(APP_ID);

            String FANWEI_CHANNEL = SdkUtils.readProperty("FANWEI_CHANNEL");

            payParam.setChannelid(FANWEI_CHANNEL);

            PayIntents.startPayActivity(activity, payParam);
        }
    }

}
