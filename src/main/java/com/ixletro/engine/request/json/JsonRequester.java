/*
 * Sends a JSON request to a URL through Volley and turns the reply into a success or failure
 * callback. request stores the URL, the callback and optional params; send then adds an extend
 * object with device, network and token fields, wraps the whole JSON as the single form field
 * "request", logs it with the token masked, and queues it. A reply counts as success only when its
 * status, or else its code, equals 1. Every failure path passes a message and a null result to
 * onFailure.
 */
package com.ixletro.engine.request.json;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.ixletro.engine.JoyApplication;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonRequester implements Response.ErrorListener, Response.Listener<String> {
	private String url;
	private HashMap<String, String> requestMap;
	private JSONObject params;

	private ResponseListener callback;
	private int method = Request.Method.DEPRECATED_GET_OR_POST;
	private RequestQueue requestQueue;

	/**
	 * Creates params when none were given, then replaces any existing extend key; if building
	 * extend throws, params is sent without extend.
	 */
	private void buildExtend() {
		if (params == null) {
			params = new JSONObject();
		}
		JSONObject extend = new JSONObject();
		try {
			extend.put("mobileostype", "andorid");

			// Adding "" turns the stored token, whatever its type, into a string.
			extend.put("token", "" + PreferencesUtil.getData("TOKEN", ""));
			extend.put("terminal", "1");
			extend.put("version", "1.0");
			extend.put("mobiletype", Build.MODEL);
			extend.put("mobilename", Build.BRAND);
			extend.put("mobileosversionno", "android SDK:" + Build.VERSION.RELEASE);
			extend.put("intentname", NetworkUtil.getNetworkName());
			extend.put("netservice", NetworkUtil.getNetService());
			params.put("extend", extend);

		} catch (Exception ex) {

		}
	}

	// 日志中不输出 token
	private static String maskToken(JSONObject request) {
		try {
			// Parsing the text again makes a separate copy, so masking never changes the params
			// object that is sent.
			JSONObject copy = new JSONObject(request.toString());
			JSONObject extend = copy.optJSONObject("extend");
			if (extend != null) {
				extend.put("token", "***");
			}
			return copy.toString();
		} catch (JSONException ex) {
			return "";
		}
	}

	public void send() {
		// An empty URL fails at once through the callback, so callback must already be set.
		if (StringUtils.isEmpty(url)) {
			callback.onFailure(null, "地址为空无法到达!");
			return;
		}
		buildExtend();
		// A new map on every send, so a later send on the same instance carries its own params.
		requestMap = new HashMap<String, String>();
		requestMap.put("request", params.toString());
		Logger.log("请求:" + maskToken(params));
		Logger.log("URL:" + url);
		Utf8StringRequest request = new Utf8StringRequest(this, method, url,
				requestMap, this, this);

		// Volley retry policy: 5000 ms initial timeout, one retry, backoff multiplier 1, so the
		// retry waits 5000 + 5000 = 10000 ms.
		request.setRetryPolicy(new DefaultRetryPolicy(5000, 1, 1));
		if (requestQueue != null) {
			requestQueue.add(request);
		} else {
			JoyApplication.getVolleyQueue().add(request);
		}
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		// In Volley, NoConnectionError extends NetworkError, so it has to be tested first to get
		// its own message.
		if (error == null) {
			callback.onFailure(null, "请求出错!");
		} else if (error instanceof TimeoutError) {
			callback.onFailure(null, "请求超时!");
		} else if (error instanceof ServerError) {
			callback.onFailure(null, "服务器响应异常!");
		} else if (error instanceof NoConnectionError) {
			callback.onFailure(null, "网络异常，请您检查网络设置!");
		} else if (error instanceof ParseError) {
			callback.onFailure(null, "服务器数据格式不正确,无法解析!");
		} else if (error instanceof NetworkError) {
			callback.onFailure(null, "网络错误!");
		} else if (error instanceof AuthFailureError) {
			callback.onFailure(null, "身份验证失败!");
		} else {
			callback.onFailure(null, "请求出错!");
		}
	}

	@Override
	public void onResponse(String response) {
		Logger.log("服务器返回:" + response);
		if (!TextUtils.isEmpty(response)) {
			JSONObject jsonObject = null;
			int status = 0;
			String msg = "";

			// status is read before msg, so a reply such as {"status":1} with no msg still
			// succeeds, while one with neither status nor code keeps status 0 and fails.
			try {
				jsonObject = new JSONObject(response);
				if(jsonObject.has("status")){
					status=jsonObject.getInt("status");
				}else if(jsonObject.has("code")){
					status=jsonObject.getInt("code");
				}
				msg = jsonObject.getString("msg");
			} catch (JSONException e) {

				e.printStackTrace();
			}
			// jsonObject stays null only when the body is not valid JSON.
			if (jsonObject != null) {
				if (status == 1) {
					callback.onSuccess(jsonObject);
				} else {
					callback.onFailure(null, msg);
				}
			} else {
				callback.onFailure(null, "json解析异常!");
			}

		} else {
			callback.onFailure(null, "服务器无数据返回");
		}
	}

	/**
	 * Keeps any params an earlier call set, so reusing an instance sends them again with a fresh
	 * extend.
	 */
	public void request(String url, ResponseListener callback) {
		this.url = url;
		this.callback = callback;
		send();
	}

	public void request(String url, JSONObject params, ResponseListener callback) {
		this.url = url;
		this.callback = callback;
		this.params = params;
		send();
	}
}
