package com.nordetia.sdk.mxcrashreportlib;

public final class MxCrashReportConstants {

    public static final MxCrashReportField[] DEFAULT_REPORT_FIELDS = new MxCrashReportField[]{
            MxCrashReportField.REPORT_ID,
            MxCrashReportField.ANDROID_VERSION,
            MxCrashReportField.PACKAGE_NAME,
            MxCrashReportField.PHONE_MODEL,
            MxCrashReportField.STACK_TRACE,
            MxCrashReportField.CUSTOM_DATA,
            MxCrashReportField.USER_IP,
    };

    public static final String DATA_TIME_FMT_STRING = "yyyy-MM-dd'T'HH:mm:ss.SSSZZZZZ";

    public static final int DEFAULT_BUFFER_SIZE_IN_BYTES = 8 * 1024;

    public static final int DEFAULT_SOCKET_TIMEOUT = 8 * 1000; // Timeout for
    // socket() in
    // millisecond

    public static final int DEFAULT_CONNECTION_TIMEOUT = 5 * 1000; // Timeout
    // for
    // connect()
    // in
    // millisecond

    public static final String DEFAULT_STRING_VALUE = "";

    /**
     * 中间层的一个中转字符串
     */
    public static final String NULL_STRING = "MxCrashReport-NULL-STRING";

}
