package com.nordetia.sdk.mxcrashreportlib.sender;

/**
 * 报告发送方式的工厂类型（配置中以类名指定；报告由 MxCrashReportExecutor 发往 exceptionCollect）
 */
public interface IMxCrashReportSenderFactory {
}
