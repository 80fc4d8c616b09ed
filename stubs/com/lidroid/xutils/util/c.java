// Stand-in for xUtils' log helper (library not served), under the shrunk name its callers use.
package com.lidroid.xutils.util;

import android.util.Log;

public class c {
    /** Logs an error with its throwable. */
    public static void a(String msg, Throwable tr) {
        Log.e("xUtils", msg, tr);
    }
}
