package com.nordetia.sdk.activity;

/**
 * 支付结果回调：code 0 成功，1 失败，2 取消，3 网络错误，4 订单数据错误
 */
public interface HandlerCallback {
	void processResult(int code, String message);
}
