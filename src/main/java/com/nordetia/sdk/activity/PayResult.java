/*
 * Mutable pair of a pay status code and its message, serializable so one result can travel in a
 * Bundle.
 */
package com.nordetia.sdk.activity;

import java.io.Serializable;

/**
 * 支付结果（状态码及说明），可放入Bundle传递
 */
public class PayResult implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Codes follow HandlerCallback: 0 success, 1 failure, 2 cancel, 3 network error, 4 bad order
	 * data.
	 */
	private int code;
	private String message;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
