/*
 * Checked exception raised when crash reporting can't be set up, for example when hooking finds no
 * interceptor.
 */
package com.nordetia.sdk.mxcrashreportlib.exception;

/**
 * 崩溃报告初始化异常
 */
public class MxCrashReportException extends Exception {

	private static final long serialVersionUID = 1L;

	public MxCrashReportException(String message) {
		super(message);
	}
}
