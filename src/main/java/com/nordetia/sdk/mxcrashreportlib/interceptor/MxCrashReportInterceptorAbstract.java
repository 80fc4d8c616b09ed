/*
 * Base uncaught-exception handler. On a crash it runs the subclass's report on a new thread that
 * has its own Looper and blocks until that thread ends. It then passes the crash on to the
 * previously installed handler if the flag allows it.
 */
package com.nordetia.sdk.mxcrashreportlib.interceptor;

import android.content.Context;
import android.os.Looper;

import com.nordetia.sdk.mxcrashreportlib.MxCrashReport;
import com.nordetia.sdk.mxcrashreportlib.config.MxCrashReportConfiguration;

/**
 * 未捕获异常拦截器：先生成并发送报告（在带 Looper 的线程上，等到发送结束），再按配置交给原来的处理器
 */
public abstract class MxCrashReportInterceptorAbstract implements Thread.UncaughtExceptionHandler {

	protected final Context context;
	protected final MxCrashReportConfiguration config;
	/**
	 * Package-visible and mutable so MxCrashReportInterceptorProxy can put in the handler of the
	 * interceptor it replaces.
	 */
	Thread.UncaughtExceptionHandler defaultHandler;
	private final boolean isDispatchUncaughtExceptionToDefaultHandler;

	protected MxCrashReportInterceptorAbstract(Context context, MxCrashReportConfiguration config,
			Thread.UncaughtExceptionHandler defaultHandler, boolean isDispatchUncaughtExceptionToDefaultHandler) {
		this.context = context;
		this.config = config;
		this.defaultHandler = defaultHandler;
		this.isDispatchUncaughtExceptionToDefaultHandler = isDispatchUncaughtExceptionToDefaultHandler;
	}

	/** 生成并发送一份报告 */
	protected abstract void report(Thread thread, Throwable ex);

	@Override
	public final void uncaughtException(final Thread thread, final Throwable ex) {
		Thread reporter = new Thread("MxCrashReport") {
			@Override
			public void run() {
				// Gives the reporting thread its own Looper, so report code that creates a Handler
				// can run there.
				Looper.prepare();
				try {
					report(thread, ex);
				} catch (Throwable t) {
					// Reporting errors are only logged, so the crash still reaches the default
					// handler below.
					MxCrashReport.log.e(MxCrashReport.LOG_TAG, "Error while reporting an uncaught exception", t);
				}
			}
		};
		reporter.start();
		try {
			// Blocks the crashing thread until the report is done. If the thread is interrupted,
			// the flag is restored and dispatch goes on without waiting further.
			reporter.join();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		if (isDispatchUncaughtExceptionToDefaultHandler && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}
