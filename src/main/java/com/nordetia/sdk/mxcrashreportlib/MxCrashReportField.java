package com.nordetia.sdk.mxcrashreportlib;

/**
 * 崩溃信息收集枚举
 */
public enum MxCrashReportField {

    REPORT_ID, // 崩溃信息收集ID

    ANDROID_VERSION, // 当前安卓操作系统版本号

    PACKAGE_NAME, // 当前应用包名

    PHONE_MODEL, // 当前手机型号

    STACK_TRACE, // 崩溃异常堆栈信息

    CUSTOM_DATA { // 自定义数据

        @Override
        public boolean containsKeyValueParis() {
            return true;
        }
    },

    USER_IP; // 用户IP

    /**
     * Defines if the field is composed of key/value pairs. Application custom data are such data.
     *
     * @return True if and only if the field value is composed of key/value pairs.
     */
    public boolean containsKeyValueParis() {
        return false;
    }

}
