/*
 * Public entry of the pay SDK. init saves the device ids in the "fanwei_pay" preferences, then
 * asks the server for the pay channel configuration and stores payinfos and firmname there only
 * when the reply code is SUCCESS. startPay puts the calling activity and its callback into
 * GlobalState and hands the parameters to PayParamPreparer. The two methods share state only
 * through these preferences and GlobalState.
 */
package com.nordetia.sdk.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.nordetia.sdk.activity.HandlerCallback;
import com.nordetia.sdk.bean.PayParam;
import com.nordetia.sdk.network.BaseCallback;
import com.nordetia.sdk.request.InitRequests;
import com.nordetia.sdk.response.SdkConfigResponse;
import com.nordetia.sdk.support.PayParamPreparer;
import com.nordetia.sdk.util.BeanJsonUtils;
import com.nordetia.sdk.util.Constants;
import com.nordetia.sdk.util.GlobalState;
import com.nordetia.sdk.util.ResourceUtils;
import com.nordetia.sdk.util.SdkUtils;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 支付SDK入口：初始化（取支付通道配置）及发起支付
 */
public class PaySdk {

	/**
	 * 初始化：向服务端取支付通道配置，存入 "fanwei_pay"（payinfos、firmname），同时保存设备的 imei、imsi
	 *
	 * @param landscape 横屏显示支付页面；SDK 的页面只有竖屏布局（portraitLayout），此值不起作用
	 */
	public static void init(Activity activity, boolean landscape) {
		ResourceUtils.setApplication(activity.getApplication());
		final SharedPreferences prefs = activity.getSharedPreferences("fanwei_pay", Context.MODE_PRIVATE);
		String imei = null;
		String imsi = null;
		// Without the phone-state permission both ids stay null; they are then saved as empty
		// strings below but sent to the server as null.
		try {
			TelephonyManager tm = (TelephonyManager) activity.getSystemService(Context.TELEPHONY_SERVICE);
			imei = tm.getDeviceId();
			imsi = tm.getSubscriberId();
		} catch (SecurityException e) {
			// 没有读取手机状态的权限
		}
		prefs.edit().putString("imei", imei == null ? "" : imei).putString("imsi", imsi == null ? "" : imsi).apply();

		// LinkedHashMap keeps these keys in the order they are put.
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("partnerid", SdkUtils.readProperty("PARTNER_ID"));
		params.put("appid", SdkUtils.readProperty("APP_ID"));
		params.put("channelid", SdkUtils.readProperty("FANWEI_CHANNEL"));
		params.put("imei", imei);
		params.put("imsi", imsi);
		InitRequests.init(activity, new BaseCallback<SdkConfigResponse>() {
			@Override
			public void onCompleted(SdkConfigResponse response) {
				// A failed reply keeps any payinfos and firmname saved by an earlier init.
				if (Constants.ResultCode.SUCCESS.equals(response.getCode())) {
					prefs.edit().putString("payinfos", response.getConfigs()).putString("firmname", response.getFirmName()).apply();
				}
			}
		}, BeanJsonUtils.toJson(params));
	}

	/**
	 * 发起支付：打开收银台，结果由 callback 在 activity 的UI线程收到
	 */
	public static void startPay(Activity activity, PayParam param, HandlerCallback callback) {
		// These are static fields, so a second startPay before the first pay ends replaces the
		// first caller's activity and callback.
		GlobalState.activity = activity;
		GlobalState.payResultHandler = callback;
		new PayParamPreparer(activity, param).prepare();
	}
}
