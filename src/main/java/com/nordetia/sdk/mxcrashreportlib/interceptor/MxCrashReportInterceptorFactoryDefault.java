/*
 * Default factory. Its interceptor builds one crash report from the throwable and its thread,
 * collects the data with a Calendar taken at report time, and hands it to a new
 * MxCrashReportExecutor.
 */
package com.nordetia.sdk.mxcrashreportlib.interceptor;

import android.content.Context;

import com.nordetia.sdk.mxcrashreportlib.builder.MxCrashReportBuilder;
import com.nordetia.sdk.mxcrashreportlib.builder.MxCrashReportExecutor;
import com.nordetia.sdk.mxcrashreportlib.collector.MxCrashReportDataFactory;
import com.nordetia.sdk.mxcrashreportlib.config.MxCrashReportConfiguration;

import java.util.Calendar;

/**
 * 默认拦截器工厂：报告含异常及其线程，由 MxCrashReportExecutor 收集并发送
 */
public class MxCrashReportInterceptorFactoryDefault implements IMxCrashReportInterceptorFactory {

	@Override
	public MxCrashReportInterceptorAbstract makeCrashReportInterceptor(Context context,
			MxCrashReportConfiguration config, Thread.UncaughtExceptionHandler defaultHandler,
			boolean isDispatchUncaughtExceptionToDefaultHandler) {
		return new MxCrashReportInterceptorAbstract(context, config, defaultHandler,
				isDispatchUncaughtExceptionToDefaultHandler) {
			@Override
			protected void report(Thread thread, Throwable ex) {
				// The executor, the data factory and the Calendar are created anew for each crash,
				// so the Calendar holds the moment this report runs.
				new MxCrashReportBuilder().setUncaughtException(ex).setUncaughtExceptionThread(thread)
						.build(new MxCrashReportExecutor(context, config,
								new MxCrashReportDataFactory(context, config, Calendar.getInstance())));
			}
		};
	}
}
