package com.nordetia.sdk.mxcrashreportlib.interceptor;

import android.content.Context;

import com.nordetia.sdk.mxcrashreportlib.config.MxCrashReportConfiguration;

/**
 * 创建未捕获异常拦截器的工厂（配置中以类名指定，需有无参构造方法）
 */
public interface IMxCrashReportInterceptorFactory {

	/**
	 * @param defaultHandler 原来的未捕获异常处理器
	 * @param isDispatchUncaughtExceptionToDefaultHandler 处理后是否再交给原来的处理器
	 */
	MxCrashReportInterceptorAbstract makeCrashReportInterceptor(Context context,
			MxCrashReportConfiguration config, Thread.UncaughtExceptionHandler defaultHandler,
			boolean isDispatchUncaughtExceptionToDefaultHandler);
}
