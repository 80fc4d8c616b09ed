package com.nordetia.sdk.mxcrashreportlib.sender;

/**
 * HTTP 发送报告的请求方式及报告格式
 */
public final class MxCrashReportSenderHttp {

	/** 请求方式 */
	public enum Method {
		POST
	}

	/** 报告格式 */
	public enum Type {
		JSON
	}
}
