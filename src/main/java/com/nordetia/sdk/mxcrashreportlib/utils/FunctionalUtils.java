/*
 * Null-tolerant helpers for the crash reporter: closing a reader quietly and copying an array
 * shallowly.
 */
package com.nordetia.sdk.mxcrashreportlib.utils;

import java.io.IOException;
import java.io.Reader;

/**
 * 工具方法
 */
public final class FunctionalUtils {

	/** 关闭 reader，忽略 null 及关闭时的异常 */
	public static void safeCloseReader(Reader reader) {
		if (reader != null) {
			try {
				reader.close();
			} catch (IOException e) {
			}
		}
	}

	/** 数组的浅拷贝，null 返回 null */
	public static <T> T[] copy(T[] array) {
		return array == null ? null : array.clone();
	}
}
