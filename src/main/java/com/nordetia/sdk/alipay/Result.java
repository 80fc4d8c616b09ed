/*
 * Parses a raw pay result string made of key={value}; fields. parseResult must run before the
 * getters, which return null until then or when a key is absent.
 */
package com.nordetia.sdk.alipay;

/**
 * 支付宝支付结果，格式：resultStatus={9000};memo={...};result={...}
 */
public class Result {

	private final String rawResult;
	private String resultStatus;
	private String memo;

	public Result(String rawResult) {
		this.rawResult = rawResult;
	}

	public void parseResult() {
		if (rawResult == null) {
			return;
		}
		resultStatus = getValue("resultStatus");
		memo = getValue("memo");
	}

	// 取 key={value} 中括号内的内容
	private String getValue(String key) {
		String prefix = key + "={";
		int start = rawResult.indexOf(prefix);
		if (start < 0) {
			return null;
		}
		start += prefix.length();
		int end = rawResult.indexOf("};", start);
		if (end < 0) {
			// The last field has no trailing ";", so its value ends at the last "}". For
			// "memo={ok}", start is 6, end is 8 and the value is "ok".
			end = rawResult.lastIndexOf('}');
		}
		// end is below start when no "}" follows the prefix, and the value then counts as absent.
		return end < start ? null : rawResult.substring(start, end);
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getMemo() {
		return memo;
	}
}
