/*
 * Checked exception carrying the JSONException met while converting a crash report field to JSON.
 */
package com.nordetia.sdk.mxcrashreportlib.exception;

/**
 * 崩溃报告转换为JSON时的异常
 */
public class MxCrashReportJSONException extends Exception {

	private static final long serialVersionUID = 1L;

	public MxCrashReportJSONException(String message, Throwable cause) {
		super(message, cause);
	}
}
