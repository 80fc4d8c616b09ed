/*
 * Static wrappers that write messages to android.util.Log at verbose, debug, info and error level,
 * each with an overload that fills in the default tag; print writes to standard output instead.
 */
package com.ixletro.engine.utils;

import android.util.Log;

/**
 * 日志工具：各级别写入 android.util.Log，未给 tag 时用默认 tag
 */
public class Logger {

	public static final String TAG = "engine";

	public static void log(String msg) {
		log(TAG, msg);
	}

	public static void log(String tag, String msg) {
		// String.valueOf turns a null message into the text "null".
		Log.v(tag, String.valueOf(msg));
	}

	public static void debug(String msg) {
		debug(TAG, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, String.valueOf(msg));
	}

	public static void info(String msg) {
		info(TAG, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, String.valueOf(msg));
	}

	public static void error(String msg) {
		error(TAG, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void print(String msg) {
		System.out.println(msg);
	}
}
