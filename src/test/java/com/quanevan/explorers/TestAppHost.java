package com.quanevan.explorers;

import android.graphics.Bitmap;
import android.os.Environment;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.ImagePipelineConfig;
import com.facebook.soloader.SoLoader;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.nio.ByteBuffer;

import media.MediaStoreProvider;

/**
 * The tests' host: the app's application with what Robolectric, unlike a device, lacks for
 * Fresco. SoLoader runs in test mode (Robolectric gives no nativeLibraryDir); after the app's own
 * Fresco.initialize(this) the pipeline is set up again with native code disabled, as Robolectric
 * has no native memory chunks. Images show only in NATIVE graphics mode (pom's host.jvm). A
 * first native NIO buffer use on the main thread fills the host's JNI class cache, which the render
 * thread otherwise fills itself and fails at ("Class not found: java/nio/FloatBuffer", the JVM aborts).
 * As a device has them, external storage is mounted, the media provider (stand-in) is there, and the
 * media player plays what it is given (here any source plays for a minute, unless a test says otherwise).
 */
public class TestAppHost extends APPContext {

    @Override
    public void onCreate() {
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        SoLoader.setInTestMode();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        super.onCreate();
        Fresco.shutDown();
        Fresco.initialize(this, ImagePipelineConfig.newBuilder(this).experiment().setNativeCodeDisabled(true).build());
    }
}
