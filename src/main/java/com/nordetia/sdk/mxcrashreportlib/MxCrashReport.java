package com.nordetia.sdk.mxcrashreportlib;

import android.content.Context;

import com.nordetia.sdk.mxcrashreportlib.annotation.MxCrashReportAnnotation;
import com.nordetia.sdk.mxcrashreportlib.config.MxCrashReportConfiguration;
import com.nordetia.sdk.mxcrashreportlib.config.MxCrashReportConfigurationBuilder;
import com.nordetia.sdk.mxcrashreportlib.exception.MxCrashReportException;
import com.nordetia.sdk.mxcrashreportlib.interceptor.IMxCrashReportInterceptorFactory;
import com.nordetia.sdk.mxcrashreportlib.interceptor.MxCrashReportInterceptorAbstract;
import com.nordetia.sdk.mxcrashreportlib.interceptor.MxCrashReportInterceptorProxy;
import com.nordetia.sdk.mxcrashreportlib.log.IMxCrashReportLog;
import com.nordetia.sdk.mxcrashreportlib.log.MxCrashReportDefaultLog;

public class MxCrashReport {

    /**
     * 日志类
     */
    public static IMxCrashReportLog log = new MxCrashReportDefaultLog();

    public static final String LOG_TAG = MxCrashReport.class.getSimpleName();

    private static MxCrashReportConfiguration crashReportConfiguration;

    private static Context context = null;

    public static void initCrashReport(Context context) {
        MxCrashReport.initCrashReport(context, null);
    }


    public static void initCrashReport(Context context, MxCrashReportConfiguration config) {
        MxCrashReport.context = context;

        if (config == null) {
            log.e(LOG_TAG, "[init] No Configuration Object Found!");
            return;
        }

        crashReportConfiguration = config;

        // Initialize InterceptorFactory
        try {
            IMxCrashReportInterceptorFactory interceptorFactory = (IMxCrashReportInterceptorFactory) crashReportConfiguration
                    .getCrashReportInterceptorFactoryClass().newInstance();
            boolean isDispatchUncaughtExceptionToDefaultHandler = crashReportConfiguration.getIsDispatchUncaughtExceptionToDefaultHandler();
            MxCrashReportInterceptorAbstract interceptor = interceptorFactory.makeCrashReportInterceptor(
                    MxCrashReport.context, crashReportConfiguration,
                    Thread.getDefaultUncaughtExceptionHandler(), isDispatchUncaughtExceptionToDefaultHandler);
            MxCrashReportInterceptorProxy.INSTANCE.get().setCrashReportInterceptor(interceptor);
        } catch (Exception e) {
            log.e(LOG_TAG, "[init] Cannot Init InterceptorFactory Instance "
                    + crashReportConfiguration.getClass().getSimpleName(), e);
        }

        // try to hook uncaughtException method
        try {
            MxCrashReportInterceptorProxy.INSTANCE.get().hookUncaughtExceptionMethod(context);
        } catch (MxCrashReportException e) {
            log.e(LOG_TAG, e.getMessage());
        }
    }

    public static void initCrashReport(Context context, Object annotated) {
        MxCrashReportAnnotation crashReportAnnotation =
                annotated.getClass().getAnnotation(MxCrashReportAnnotation.class);

        if (crashReportAnnotation == null) {
            log.e(LOG_TAG, "[init] No MxCrashReportAnnotation Found on Object "
                    + annotated.getClass());
            return;
        }

        initCrashReport(context, new MxCrashReportConfigurationBuilder(annotated).build());
    }
}
