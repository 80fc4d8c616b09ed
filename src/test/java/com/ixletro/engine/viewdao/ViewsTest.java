/*
 * Tests several custom views inside a plain activity: SlideShowView's dots, auto-advance and click
 * tags, and NumberInputView's limits and toasts. It also covers StatusBarUtils under a forced SDK
 * level, WXTitle truncation, LoadingDialog's message, MyGridView's full-height measuring, and
 * CircleImageView's round clipping. Timed work runs by idling the main looper after a real sleep.
 */
package com.ixletro.engine.viewdao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Build;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixletro.engine.R;
import com.ixletro.engine.imagetools.CircleImageView;
import com.ixletro.engine.viewdao.dialog.LoadingDialog;
import com.ixletro.engine.viewdao.photoaibum.MyGridView;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ViewsTest {

    /**
     * JUnit creates a new instance for each test method, so every test gets its own activity.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bannerShowsDotsAdvancesAndReportsTheTappedPosition() throws Exception {
        SlideShowView banner = new SlideShowView(activity);
        activity.setContentView(banner);
        final View[] tapped = new View[1];
        banner.setOnClickItem(new OnSlideClickListener() {
            @Override
            public void onSlideClick(View view) {
                tapped[0] = view;
            }
        });
        // Two items give two dots, and the first starts focused.
        banner.setData(new JSONArray("[{\"path\":\"file:///a.jpg\"},{\"path\":\"file:///b.jpg\"}]"));
        LinearLayout dots = (LinearLayout) banner.findViewById(R.id.dotLayout);
        assertEquals(2, dots.getChildCount());
        assertEquals(R.drawable.dot_focus, shadowOf(dots.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.dot_blur, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        Thread.sleep(1300); // the first tick comes after 1 s
        // Runs the auto-advance tick that came due during the sleep.
        shadowOf(Looper.getMainLooper()).idle();
        // The pager moved to page 1, and the dot focus followed it.
        assertEquals(1, ((ViewPager) banner.findViewById(R.id.viewPager)).getCurrentItem());
        assertEquals(R.drawable.dot_focus, shadowOf(dots.getChildAt(1).getBackground()).getCreatedFromResId());
        // The click must report that view with its position tagged under dotLayout's id and its
        // JSON item as the plain tag.
        banner.imageViews.get(1).performClick();
        assertEquals(1, tapped[0].getTag(R.id.dotLayout));
        assertEquals("file:///b.jpg", ((org.json.JSONObject) tapped[0].getTag()).getString("path"));
        banner.setData(new JSONArray("[{\"path\":\"file:///c.jpg\"}]")); // a refresh replaces the pages
        // The child count stays 2 and child 0 is a ViewPager with one page, so a refresh swaps the
        // pages instead of adding views.
        assertEquals(2, banner.getChildCount());
        assertEquals(1, ((ViewPager) banner.getChildAt(0)).getAdapter().getCount());
    }

    @Test
    public void numberInputKeepsToItsLimitsAndSaysSo() {
        NumberInputView input = new NumberInputView(activity);
        final int[] last = {0};
        input.setOnNumChangeListener(new OnNumChangeListener() {
            @Override
            public void onNumChanged(View view, int num) {
                last[0] = num;
            }
        });
        input.setEditTextLayoutWidth(500); // the field's own size; the buttons keep theirs
        LinearLayout.LayoutParams add = (LinearLayout.LayoutParams) input.addButton.getLayoutParams();
        // Only the field takes the 500 px width; the add button stays wrap_content with weight 0.
        assertEquals(Arrays.asList(500, ViewGroup.LayoutParams.WRAP_CONTENT, 0f),
                Arrays.asList(input.editText.getLayoutParams().width, add.width, add.weight));
        input.setMaximum(100);
        input.setMinimum(1);
        input.setNum(1);
        // At the minimum, minus refuses and shows a toast.
        input.subButton.performClick();
        assertEquals("最小值不能小于1", ShadowToast.getTextOfLatestToast());
        input.addButton.performClick();
        // Plus reports the new value, 2, to the listener.
        assertEquals(2, last[0]);
        // Typing past the maximum clamps the text, the value and the listener's value to 100.
        input.editText.setText("150");
        assertEquals("最大值不能超过 100", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("100", 100, 100), Arrays.asList(input.editText.getText().toString(), input.getNum(), last[0]));
        // Ten digits overflow int, and the value must stay at 100 without an exception.
        input.editText.setText("9999999999");
        assertEquals(100, input.getNum());
        // At the maximum, plus leaves the value at 100.
        input.addButton.performClick();
        assertEquals(100, input.getNum());
    }

    @Test
    public void statusBarTurnsTranslucentOnKitKat() {
        // The real SDK level is saved and restored in finally, so later tests are not left at 19.
        int sdk = Build.VERSION.SDK_INT;
        // Forces API 19, KitKat, the level the test name targets.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        try {
            StatusBarUtils.setStatusBarColor(activity, Color.RED);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
        // The window must carry FLAG_TRANSLUCENT_STATUS after the call.
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0);
    }

    @Test
    public void titleDialogGridAndRoundAvatarDrawAsMeant() {
        WXTitle title = new WXTitle(activity);
        title.setTitleText("一二三四五六七八九十甲乙丙");
        // Thirteen characters are cut to the first eleven plus "...".
        assertEquals("一二三四五六七八九十甲...", title.getTextView(3).getText().toString());

        // Uses a stock dialog theme; the message must reach define_progress_msg once the dialog is
        // shown.
        LoadingDialog dialog = new LoadingDialog(activity, android.R.style.Theme_Holo_Dialog);
        dialog.setLoadingMessage("提交中");
        dialog.show();
        assertEquals("提交中", ((TextView) dialog.findViewById(R.id.define_progress_msg)).getText().toString());

        MyGridView grid = new MyGridView(activity);
        grid.setNumColumns(3);
        // Nine 30x50 cells in 3 columns make three rows, 150 px tall in all.
        grid.setAdapter(new ArrayAdapter<String>(activity, 0, new String[9]) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View cell = new View(activity);
                cell.setLayoutParams(new AbsListView.LayoutParams(30, 50));
                return cell;
            }
        });
        // The height spec allows at most 60 px, yet the assertion expects MyGridView to report all
        // 150.
        grid.measure(View.MeasureSpec.makeMeasureSpec(90, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.AT_MOST));
        assertTrue(grid.getMeasuredHeight() >= 150); // all three rows, no inner scrolling

        CircleImageView avatar = new CircleImageView(activity);
        // A solid red 40x40 bitmap is drawn into a 40x40 view.
        Bitmap red = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        avatar.setImageBitmap(red);
        avatar.layout(0, 0, 40, 40);
        Bitmap out = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        avatar.draw(new Canvas(out));
        // Pixel (1,1) lies outside the circle and must be transparent, while the centre pixel
        // keeps the red.
        assertEquals(Arrays.asList(0, Color.RED), Arrays.asList(Color.alpha(out.getPixel(1, 1)), out.getPixel(20, 20)));
    }
}
