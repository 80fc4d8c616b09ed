package com.nordetia.sdk.mxcrashreportlib.sender;

/**
 * 默认的报告发送方式：HTTP（见 MxCrashReportSenderHttp）
 */
public class MxCrashReportSenderFactoryDefault implements IMxCrashReportSenderFactory {
}
