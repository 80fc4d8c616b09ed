package com.quanevan.explorers;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;

/**
 * The tests' host: the app's application with what Robolectric, unlike a device, lacks for
 * Fresco. SoLoader runs in test mode (Robolectric gives no nativeLibraryDir); after the app's own
 * Fresco.initialize(this) the pipeline is set up again with native code disabled, as Robolectric
 * has no native memory chunks. Images show only in NATIVE graphics mode (pom's host.jvm).
 */
public class TestAppHost extends APPContext {

    @Override
    public void onCreate() {
        SoLoader.setInTestMode();
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
    }
}
