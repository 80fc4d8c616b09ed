/*
 * Declares a class-level annotation that carries crash reporting settings: socket and connection
 * timeouts, HTTP method and body type, sender and interceptor factory classes, extra report
 * fields, target URL and basic-auth credentials. Runtime retention keeps it readable by
 * reflection, and @Inherited makes a subclass of an annotated class see it as well.
 */
package com.nordetia.sdk.mxcrashreportlib.annotation;

import com.nordetia.sdk.mxcrashreportlib.MxCrashReportConstants;
import com.nordetia.sdk.mxcrashreportlib.MxCrashReportField;
import com.nordetia.sdk.mxcrashreportlib.interceptor.IMxCrashReportInterceptorFactory;
import com.nordetia.sdk.mxcrashreportlib.interceptor.MxCrashReportInterceptorFactoryDefault;
import com.nordetia.sdk.mxcrashreportlib.sender.IMxCrashReportSenderFactory;
import com.nordetia.sdk.mxcrashreportlib.sender.MxCrashReportSenderFactoryDefault;
import com.nordetia.sdk.mxcrashreportlib.sender.MxCrashReportSenderHttp.Method;
import com.nordetia.sdk.mxcrashreportlib.sender.MxCrashReportSenderHttp.Type;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 注解
 */
@Documented
@Inherited
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MxCrashReportAnnotation
{
	/**
	 * Both timeouts fall back to shared constants when the annotated class leaves them unset.
	 */
	int socketTimeout() default MxCrashReportConstants.DEFAULT_SOCKET_TIMEOUT;
	
	int connectionTimeout() default MxCrashReportConstants.DEFAULT_CONNECTION_TIMEOUT;
	
	Method httpMethod() default Method.POST;
	
	Type reportType() default Type.JSON;
	
	/**
	 * 是否分发捕获的异常到系统默认的未捕获异常处理器（然后系统会关闭程序, 并输出系统日志）
	 * 
	 * ture - 分发异常到系统默认的异常处理器
	 * false - 如果有自定义的异常处理器，则会分发异常到自定义处理器
	 */
	boolean isDispatchUncaughtExceptionToDefaultHandler() default true;
	
	/**
	 * Each factory must be a class implementing its interface, and the defaults name the library's
	 * own implementations.
	 */
	Class<? extends IMxCrashReportSenderFactory> crashReportSenderFactoryClass() default MxCrashReportSenderFactoryDefault.class;
	Class<? extends IMxCrashReportInterceptorFactory> crashReportInterceptorFactoryClass() default MxCrashReportInterceptorFactoryDefault.class;
	
	/**
	 * The empty array default means no extra fields are added unless they are listed here.
	 */
	MxCrashReportField[] customCrashReportFields() default {};
	
	String commitHttpUrl() default MxCrashReportConstants.DEFAULT_STRING_VALUE;
	
	String basicAuthUserName() default MxCrashReportConstants.NULL_STRING;
	String basicAuthPassword() default MxCrashReportConstants.NULL_STRING;
}
