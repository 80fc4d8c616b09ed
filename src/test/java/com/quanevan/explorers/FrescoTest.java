/*
 * Checks that the image pipeline set up by the tests' host (TestAppHost, named in @Config) decodes
 * and shows a local file: it writes an 8×8 red PNG into the activity's cache folder, points a
 * SimpleDraweeView at that file and waits until the drawee hierarchy reports an image.
 */
package com.quanevan.explorers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.facebook.drawee.view.SimpleDraweeView;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestAppHost.class)
public class FrescoTest {

    @Test
    public void theAppsFrescoShowsAnImage() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File png = new File(activity.getCacheDir(), "red.png");
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        FileOutputStream out = new FileOutputStream(png);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();

        SimpleDraweeView view = new SimpleDraweeView(activity);
        activity.setContentView(view);
        view.setImageURI(Uri.fromFile(png));
        // Decoding happens off the main thread, so each round idles the main looper, where the
        // result is delivered, and also sleeps; 100 rounds of 50 ms allow about 5 s before the
        // assertion below decides.
        for (int i = 0; i < 100 && !view.getHierarchy().hasImage(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(view.getHierarchy().hasImage());
    }
}
