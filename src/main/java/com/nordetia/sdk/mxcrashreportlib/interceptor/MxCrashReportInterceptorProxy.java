/*
 * Process-wide uncaught-exception handler that forwards each crash to the interceptor set last.
 * setCrashReportInterceptor must run before hookUncaughtExceptionMethod, which throws when no
 * interceptor is set.
 */
package com.nordetia.sdk.mxcrashreportlib.interceptor;

import android.content.Context;

import com.nordetia.sdk.mxcrashreportlib.exception.MxCrashReportException;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 进程中唯一的未捕获异常处理器，把异常交给当前设置的拦截器（重新初始化只换拦截器）
 */
public final class MxCrashReportInterceptorProxy implements Thread.UncaughtExceptionHandler {

	public static final AtomicReference<MxCrashReportInterceptorProxy> INSTANCE =
			new AtomicReference<MxCrashReportInterceptorProxy>(new MxCrashReportInterceptorProxy());

	/**
	 * volatile so a crash on any thread sees the interceptor set last.
	 */
	private volatile MxCrashReportInterceptorAbstract interceptor;

	private MxCrashReportInterceptorProxy() {
	}

	public void setCrashReportInterceptor(MxCrashReportInterceptorAbstract interceptor) {
		// 重新初始化时原来的处理器已是本代理：沿用上一个拦截器的原处理器
		if (this.interceptor != null && interceptor.defaultHandler == this) {
			interceptor.defaultHandler = this.interceptor.defaultHandler;
		}
		this.interceptor = interceptor;
	}

	/** 设为默认的未捕获异常处理器 */
	public void hookUncaughtExceptionMethod(Context context) throws MxCrashReportException {
		if (interceptor == null) {
			throw new MxCrashReportException("[hook] No Interceptor Found!");
		}
		// The check means repeated hooking leaves the registration as it is.
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		interceptor.uncaughtException(thread, ex);
	}
}
