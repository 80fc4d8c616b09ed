// Stand-in for the androidpn client's LogUtil (library not served): log tags for the push classes.
package org.androidpn.client;

public class LogUtil {
    /** The class's simple name, cut to the 23 characters that android.util.Log accepts. */
    public static String makeLogTag(Class<?> cls) {
        String name = cls.getSimpleName();
        return name.length() > 23 ? name.substring(0, 23) : name;
    }
}
