/*
 * Passes both error calls unchanged to android.util.Log.e with the same tag.
 */
package com.nordetia.sdk.mxcrashreportlib.log;

import android.util.Log;

/**
 * 默认日志：写入 android.util.Log
 */
public class MxCrashReportDefaultLog implements IMxCrashReportLog {

	@Override
	public void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	@Override
	public void e(String tag, String msg, Throwable tr) {
		Log.e(tag, msg, tr);
	}
}
