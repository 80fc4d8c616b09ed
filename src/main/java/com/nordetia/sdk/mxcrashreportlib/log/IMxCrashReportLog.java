/*
 * Error-level logging used by the crash reporter, with or without a throwable.
 */
package com.nordetia.sdk.mxcrashreportlib.log;

/**
 * 日志接口
 */
public interface IMxCrashReportLog {

	void e(String tag, String msg);

	void e(String tag, String msg, Throwable tr);
}
