/*
 * Base response that keeps the raw JSON text and reads the code and message fields from a parsed
 * object.
 */
package com.nordetia.sdk.network;

import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * json数据回调基类
 * 
 */
public class JsonResponse extends BaseResponse implements Serializable {

	protected String content;

	public JsonResponse() {
	}

	public void parseJson(JSONObject json) {
		try {
			// Logs the whole reply at info level under the tag "result".
			Log.i("result", json.toString());
			// The fields are assigned one at a time, so a reply such as {"code":0} with no message
			// first sets code to 0, and the catch then replaces it with 100.
			code = json.getInt("code");
			message = json.getString("message");
		} catch (JSONException e) {
			// 缺少code或message时按解析出错处理，同JsonRequest
			code = 100;
			message = "";
		}
	}

	/**
	 * @param content
	 *          被转换的字符串
	 */
	public void setContent(String content) {
		this.content = content;
	}

	/**
	 *  返回转换前的json数据
	 * @return
	 *          返回转换前的json数据字符串
	 */
	public String getContent() {
		return content;
	}
}
