/*
 * Returns the empty string for null and any other string unchanged.
 */
package com.nordetia.sdk.util;

public class StringUtils {
    public static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }
}
