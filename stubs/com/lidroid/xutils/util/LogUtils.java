// Stand-in for xUtils' LogUtils (library not served): the log helper.
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {
    /** Logs an error with its throwable. */
    public static void e(String msg, Throwable tr) {
        Log.e("xUtils", msg, tr);
    }
}
