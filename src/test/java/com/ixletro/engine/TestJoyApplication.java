package com.ixletro.engine;

import com.facebook.soloader.SoLoader;
import com.ixletro.engine.database.DbHolder;

import java.lang.reflect.Field;

/**
 * The host's setup for JoyApplication under Robolectric: Fresco's SoLoader has no native library
 * dir here, and statics outlive a test, so each start forgets the previous database handle.
 */
public class TestJoyApplication extends JoyApplication {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        forgetDbHolder();
        super.onCreate();
    }

    /** What a new process has: no DbUtils built yet. */
    public static void forgetDbHolder() {
        try {
            Field held = DbHolder.class.getDeclaredField("dbManager");
            held.setAccessible(true);
            held.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
