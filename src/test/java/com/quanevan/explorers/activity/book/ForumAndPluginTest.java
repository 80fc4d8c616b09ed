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
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.mine.LoginActivity;
import com.quanevan.explorers.util.StoragePaths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import media.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Forum certification with a camera shot, and adding a plugin from the plugin market. */
@RunWith(RobolectricTestRunner.class)
public class ForumAndPluginTest {

    @Test
    public void photographAndCertify() throws IOException {
        login("1001");
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ForumActivity forum = Robolectric.buildActivity(ForumActivity.class).setup().get();
        forum.attestation(null);
        assertEquals("请拍摄图片", toast());
        forum.photograph(null);
        Intent pick = started(ActivityPhotograph.class);
        Activity camera = Robolectric.buildActivity(ActivityPhotograph.class, pick).setup().get();
        Intent capture = started(null);
        // the camera writes its shot where it is told (a file the media provider has indexed)
        Cursor out = camera.getContentResolver().query((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT),
                new String[] {MediaStore.Images.Media.DATA}, null, null, null);
        out.moveToFirst();
        try (FileOutputStream jpeg = new FileOutputStream(out.getString(0))) {
            Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        }
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        assertTrue(camera.isFinishing());
        shadowOf(forum).receiveResult(pick, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        waitFor(() -> forum.certCode != null);
        forum.attestation(null);
        assertTrue(new File(StoragePaths.imageCacheDir + forum.certCode + ".png").exists());
    }

    @Test
    public void addAPluginFromTheMarket() {
        ADTActivity market = ADTActivityTest.market("1002");
        market.findViewById(R.id.adt_top_right).performClick();
        AddNewAdtActivity add = Robolectric.buildActivity(AddNewAdtActivity.class, started(AddNewAdtActivity.class)).setup().get();
        waitFor(() -> add.pluginList.size() == 3);
        View plus = new View(add);
        plus.setTag(0);
        add.addadt(plus);
        dialog("确定").findViewById(R.id.btn_pos).performClick();
        waitFor(() -> add.pluginList.size() == 2);
        assertTrue(add.isFinishing());

        login(null);
        add.addadt(plus);
        dialog("您还没登录，请登录！").findViewById(R.id.btn_pos).performClick();
        assertEquals(2, started(LoginActivity.class).getIntExtra("where", 0));
    }
}
