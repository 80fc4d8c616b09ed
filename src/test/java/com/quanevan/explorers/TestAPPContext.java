package com.quanevan.explorers;

import com.facebook.soloader.SoLoader;

/**
 * The host's preparation of the app's APPContext: Robolectric takes a class named Test + the
 * manifest's application class in its package in place of that class, for every test and the start.
 * Fresco's native loader has no native library dir here, so it runs in test mode.
 */
public class TestAPPContext extends APPContext {
    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
    }
}
