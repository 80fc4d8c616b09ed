package com.nordetia.sdk.util;

/**
 * SDK相关参数
 *
 */
public class Constants {

	/**
	 * The values are boxed Integers, so compare them with equals.
	 */
	public interface PayTypes {
		
		Integer CODE_0 = 0;
		Integer CODE_8 = 8;
		Integer CODE_7 = 7;
		Integer CODE_1 = 1;
	}

	/**
	 * 网关返回码（与 JsonResponse.getCode() 的 Integer 比较）
	 */
	public interface ResultCode {

		Integer SUCCESS = 0;
	}
	
}
