/*
 * Tests separate parts of the library under Robolectric, each building its own views on a plain
 * activity. The parts are the image chooser's adapters, preview screen and compressor, and the
 * status bar colour on API 19. The others are the underline pager indicator's drawing and fade,
 * the drag sums of the gesture detector, and the device id resolver's fallback to ANDROID_ID.
 */
package com.quanevan.bslibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.ixletro.engine.EngineTestApp;
import com.pribetra.plugin.deviceid.DeviceIdResolver;
import com.pribetra.plugin.exception.ProviderException;
import com.quanevan.bslibrary.library.base.StatusBarUtil;
import com.quanevan.bslibrary.library.view.viewpagerindicator.UnderlinePageIndicator;
import com.quanevan.bslibrary.photosel.PhotoFolder;
import com.quanevan.bslibrary.photosel.adapter.FolderAdapter;
import com.quanevan.bslibrary.photosel.adapter.ImageSelectAdapter;
import com.quanevan.bslibrary.photosel.adapter.OnImageSelectListener;
import com.quanevan.bslibrary.photosel.compress.ImageCompressor;
import com.quanevan.bslibrary.photosel.multiimagechooser.ShowSingleImageActivity;
import com.quanevan.bslibrary.photoview.gesture.GestureDetector2;
import com.quanevan.bslibrary.photoview.gesture.GestureDetectorFactory;
import com.quanevan.bslibrary.photoview.gesture.OnGestureListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BsLibraryTest {

    /**
     * JUnit makes a new instance per test, so each test gets a fresh activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void chooserCellsSelectPreviewAndCompressPickedImages() throws Exception {
        File big = EngineTestApp.jpeg("DCIM/big.jpg", 1600);
        ArrayList<String> paths = new ArrayList<String>(Collections.singletonList(big.getPath()));
        // The same list serves as both the images and the selected paths, which is why the toggle
        // starts checked.
        ImageSelectAdapter adapter = new ImageSelectAdapter(activity, paths, paths);
        final Object[] picked = new Object[2];
        adapter.setOnSelectListener(new OnImageSelectListener() {
            @Override
            public void onSelect(ToggleButton button, int position, String path, boolean isChecked) {
                picked[0] = path;
                picked[1] = isChecked;
            }
        });
        // Builds the first grid cell and takes its toggle button, which carries both the click and
        // the long click.
        ToggleButton toggle = (ToggleButton) adapter.getView(0, null, new FrameLayout(activity)).findViewById(R.id.toggle_button);
        assertTrue(toggle.isChecked());
        // Clicking the checked toggle unchecks it, and the listener receives the path with false.
        toggle.performClick();
        assertEquals(Arrays.asList(big.getPath(), false), Arrays.asList(picked));
        // A long press starts the single-image preview with the path as its "path" extra.
        toggle.performLongClick();
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(big.getPath(), preview.getStringExtra("path"));
        ShowSingleImageActivity single = Robolectric.buildActivity(ShowSingleImageActivity.class, preview).setup().get();
        ((ViewGroup) single.findViewById(R.id.fl_root)).getChildAt(0).performClick();
        // Clicking the preview's content view finishes the preview screen.
        assertTrue(single.isFinishing());

        PhotoFolder folder = new PhotoFolder();
        folder.setName("DCIM");
        folder.setCount(3);
        folder.setPath(big.getPath());
        View row = new FolderAdapter(activity, Collections.singletonList(folder)).getView(0, null, new FrameLayout(activity));
        // The folder row shows its name followed by the count in brackets.
        assertEquals("DCIM(3)", ((TextView) row.findViewById(R.id.tv_fname)).getText().toString());

        // The result decodes to 800 x 800, and the source file no longer exists afterwards (both
        // checked below).
        String small = ImageCompressor.compress(activity, big, activity.getCacheDir() + "/small/", 60, true);
        BitmapFactory.Options size = new BitmapFactory.Options();
        // Decodes only the bounds, so outWidth and outHeight are filled without loading the
        // pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(small, size);
        assertEquals(Arrays.asList(800, 800, false), Arrays.asList(size.outWidth, size.outHeight, big.exists()));
        try {
            // The first compress call removed big, so this call must fail with
            // FileNotFoundException.
            ImageCompressor.compress(activity, big, activity.getCacheDir().getPath(), 60, false);
            fail();
        } catch (java.io.FileNotFoundException expected) {
        }
    }

    @Test
    public void statusBarTurnsTranslucentOnKitKat() {
        int sdk = Build.VERSION.SDK_INT;
        // Makes the code take its API 19 path; the finally block restores the real value so other
        // tests are not affected.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        try {
            StatusBarUtil.setStatusBarColor(activity, Color.RED);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // On API 19 the colour is applied by making the status bar translucent, so the window flag
        // is what gets checked.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
    }

    @Test
    public void underlineFollowsThePagerAndFadesAtRest() {
        ViewPager pager = new ViewPager(activity);
        // Four plain pages, so the underline covers a quarter of the indicator's width.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return 4;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = new View(activity);
                container.addView(page);
                return page;
            }
        });
        UnderlinePageIndicator underline = new UnderlinePageIndicator(activity);
        underline.setViewPager(pager);
        FrameLayout screen = new FrameLayout(activity);
        // The pager and the indicator are both 100 px wide, so page widths map straight onto
        // indicator pixels.
        screen.addView(pager, new FrameLayout.LayoutParams(100, 100));
        screen.addView(underline, new FrameLayout.LayoutParams(100, 4));
        activity.setContentView(screen);
        shadowOf(Looper.getMainLooper()).idle();
        Bitmap drawn = Bitmap.createBitmap(100, 4, Bitmap.Config.ARGB_8888);
        underline.draw(new Canvas(drawn));
        // On page 0 the underline covers x 0 to 25: pixel 10 is opaque and pixel 60 is clear.
        assertEquals(Arrays.asList(255, 0), Arrays.asList(Color.alpha(drawn.getPixel(10, 2)), Color.alpha(drawn.getPixel(60, 2))));
        // After a second at rest the underline has faded to alpha 0.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawn.eraseColor(0);
        underline.draw(new Canvas(drawn));
        assertEquals(0, Color.alpha(drawn.getPixel(10, 2)));
        // Scrolling to page 2 moves the underline to x 50 to 75 and makes it opaque again: pixel
        // 60 is opaque, pixel 10 is clear.
        underline.onPageScrolled(2, 0, 0);
        drawn.eraseColor(0);
        underline.draw(new Canvas(drawn));
        assertEquals(Arrays.asList(0, 255), Arrays.asList(Color.alpha(drawn.getPixel(10, 2)), Color.alpha(drawn.getPixel(60, 2))));
    }

    @Test
    public void dragGesturesReachTheListener() {
        // Sums every onDrag delta, so a drag split into several steps still adds up.
        final float[] moved = new float[2];
        GestureDetector2 detector = GestureDetectorFactory.create(activity, new OnGestureListener() {
            public void onDrag(float dx, float dy) {
                moved[0] += dx;
                moved[1] += dy;
            }

            public void onFling(float startX, float startY, float velocityX, float velocityY) {
            }

            public void onScale(float scaleFactor, float focusX, float focusY) {
            }
        });
        long t = SystemClock.uptimeMillis();
        // Pressing at (10, 10) and moving to (60, 40) should deliver drags that sum to 50 in x and
        // 30 in y.
        detector.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        detector.onTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 60, 40, 0));
        detector.onTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 60, 40, 0));
        assertEquals(Arrays.asList(50f, 30f), Arrays.asList(moved[0], moved[1]));
    }

    @Test
    public void deviceIdFallsBackToAndroidIdAndFailsWhenNoSourceAnswers() throws Exception {
        try {
            // With no source giving an id, the resolver throws ProviderException.
            DeviceIdResolver.getDeviceId(activity, true);
            fail();
        } catch (ProviderException expected) {
        }
        // Once Settings.Secure holds an ANDROID_ID, the resolver returns that value unchanged.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", DeviceIdResolver.getDeviceId(activity, true));
    }
}
