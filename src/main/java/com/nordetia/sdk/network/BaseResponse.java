/*
 * Shared base for responses, holding a status code and message that JsonResponse fills from parsed
 * JSON and JsonRequest overwrites on failure.
 */
package com.nordetia.sdk.network;

/**
 * 响应父类
 * 
 */
public abstract class BaseResponse extends RequestConfig {

	/**
	 * Boxed, so it stays null until parsed or set, and any caller that unboxes it has to allow for
	 * that.
	 */
	protected Integer code;
	protected String message;

	public BaseResponse() {
	}

	public Integer getCode() {
		return code;
	}

	public void setCode(Integer code) {
		this.code = code;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getMessage() {
		return message;
	}
}
