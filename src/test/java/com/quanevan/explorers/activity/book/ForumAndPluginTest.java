/*
 * Drives the plugin market through Robolectric against StubServer. One test opens the forum from
 * the market and finds certification refused until a photo exists. It then follows the photo
 * picker's capture intent through a configuration change and the camera result back into
 * ForumActivity, until a certificate image file is written. Another test adds a plugin after
 * confirming, then repeats the add while logged out and so reaches the login screen. The third
 * points the API prefix at an address with no listener and expects the network-failure toast.
 * Started screens are taken from the application's queue one at a time, so each test must read
 * them in the order they are launched.
 */
package com.quanevan.explorers.activity.book;

import static com.quanevan.explorers.activity.book.BookTestSupport.dialog;
import static com.quanevan.explorers.activity.book.BookTestSupport.login;
import static com.quanevan.explorers.activity.book.BookTestSupport.started;
import static com.quanevan.explorers.activity.book.BookTestSupport.toast;
import static com.quanevan.explorers.activity.book.BookTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.provider.MediaStore;
import android.view.View;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.mine.LoginActivity;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import media.Camera;

import java.io.File;
import java.io.IOException;

/** Forum certification with a camera shot, and adding a plugin from the plugin market. */
@RunWith(RobolectricTestRunner.class)
public class ForumAndPluginTest {

    @Test
    public void photographAndCertify() throws IOException {
        // The market screen for user 1001. Its top-left control starts the forum, and the forum is
        // built from that very started intent, so any extras arrive as they would in the app.
        ADTActivity market = ADTActivityTest.market("1001");
        market.findViewById(R.id.adt_top_left).performClick();
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class, started(ForumActivity.class)).setup().get();
        // Certifying with no photo yet only toasts. The handlers here take the clicked view as
        // their argument and are called with null.
        forum.attestation(null);
        assertEquals("请拍摄图片", toast());
        forum.photograph(null);
        // The picker is launched for the forum's result. pick is kept so that the picker's result
        // can be handed back to the forum as the answer to this request.
        Intent pick = started(ActivityPhotograph.class);
        // the system hands the intent over through a parcel: the picker's list is a copy of photoPaths
        ActivityController<ActivityPhotograph> picker = Robolectric.buildActivity(ActivityPhotograph.class, parceled(pick)).setup();
        // null accepts any target, because the capture intent is recognised by its action rather
        // than by its component.
        Intent capture = started(null);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // the phone is turned while the camera shows: the picker is re-created and waits for that shot
        Activity camera = picker.recreate().get();
        // the host's camera writes its shot to the file that the capture names
        shadowOf(camera).receiveResult(capture, Camera.shoot(camera, capture), null);
        // Once the shot arrives the picker finishes. Its result code and data are then delivered
        // to the forum under the original pick request, as the system would do when the picker
        // returns.
        assertTrue(camera.isFinishing());
        shadowOf(forum).receiveResult(pick, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        // certCode is filled in asynchronously, so the looper runs until it appears.
        waitFor(() -> forum.certCode != null);
        // laid out as on a phone's screen, so the photo view has its size
        View screen = forum.getWindow().getDecorView();
        // Exact 480 by 800 specs force a full measure pass, so views laid out by size, such as the
        // photo view, get real dimensions before the second attestation.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        // With a photo and a layout in place, attestation writes a PNG named after certCode into
        // imageCacheDir.
        forum.attestation(null);
        assertTrue(new File(StoragePaths.imageCacheDir + forum.certCode + ".png").exists());
    }

    /**
     * Writes the intent into a Parcel and reads it back from position 0, giving a deserialized
     * copy whose extras are new objects rather than the sender's. The parcel is recycled once the
     * copy exists.
     */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    @Test
    public void addAPluginFromTheMarket() {
        // User 1002's market has a top-right control that starts the add-plugin screen.
        ADTActivity market = ADTActivityTest.market("1002");
        market.findViewById(R.id.adt_top_right).performClick();
        AddNewAdtActivity add = Robolectric.buildActivity(AddNewAdtActivity.class, started(AddNewAdtActivity.class)).setup().get();
        // This user starts with three plugins listed; after the confirmed add the list shrinks to
        // two.
        waitFor(() -> add.pluginList.size() == 3);
        // A plain view carrying tag 0 is given to addadt as the clicked row control.
        View plus = new View(add);
        plus.setTag(0);
        add.addadt(plus);
        // The confirm dialog is matched by its positive button's text, and that button is clicked.
        dialog("确定").findViewById(R.id.btn_pos).performClick();
        waitFor(() -> add.pluginList.size() == 2);
        assertTrue(add.isFinishing());

        // Logged out, the same add asks for a login instead, and the login screen is started with
        // where set to 2.
        login(null);
        add.addadt(plus);
        dialog("您还没登录，请登录！").findViewById(R.id.btn_pos).performClick();
        assertEquals(2, started(LoginActivity.class).getIntExtra("where", 0));
    }

    @Test
    public void aFailedPluginRequestIsTold() {
        login("1001");
        AddNewAdtActivity add = Robolectric.buildActivity(AddNewAdtActivity.class).setup().get();
        // The first list load must finish before the prefix changes, so that the failure comes
        // from the add request.
        waitFor(() -> add.pluginList.size() > 0);
        String api = ApiUrls.apiPrefixUrl;
        ApiUrls.apiPrefixUrl = "http://127.0.0.1:9/index.php?m=index&v="; // nothing answers there
        try {
            View plus = new View(add);
            plus.setTag(0);
            add.addadt(plus);
            assertEquals("网络连接失败，请检查网络", toast());
            // A fresh screen's own list request fails too. toast() waits for a newer toast, so the
            // first one cannot satisfy this second check.
            Robolectric.buildActivity(AddNewAdtActivity.class).setup();
            assertEquals("网络连接失败，请检查网络", toast());
        } finally {
            // apiPrefixUrl is a static field, so it is put back in finally whatever happens,
            // keeping other tests unaffected.
            ApiUrls.apiPrefixUrl = api;
        }
    }
}
