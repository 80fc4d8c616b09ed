package com.nordetia.sdk.exception;

/**
 * 支付SDK异常类
 * 
 */
public class SdkException extends Exception {

	/**
	 * 用详细信息指定一个异常
	 * 
	 * @param detailmessage
	 *            详细信息
	 */
	public SdkException(String detailmessage) {
		super(detailmessage);
	}
}
