/*
 * Checks the download-progress dialog that also shows an ad. The ads come from the stub server and
 * are stored in preferences under "ALL_GUANGGAO" before any dialog is built, and the dialog is
 * expected to pick them up from there. The test covers several things in turn. A progress value
 * must reach the bar. A tap on the ad image must open the first ad of array "3" in a web page.
 * Cancel must call the close callback once. An ad with an empty url and jumpmode "2" must ask for
 * a login when "isloading" is false, and open the video list when it is true.
 */
package com.quanevan.explorers.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.WebUtilActivity;
import com.quanevan.explorers.R;
import com.quanevan.explorers.StubServer;
import com.quanevan.explorers.activity.mine.LoginActivity;
import com.quanevan.explorers.activity.video.VideoListActivity;
import com.quanevan.explorers.util.ApiUrls;
import com.quanevan.explorers.view.NumberProgressBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ProgressAdDialogTest {

    /**
     * Sets the close listener before show(). The later cases pass null here, so the dialog must
     * work without one.
     */
    private static ProgressAdDialog show(Activity screen, AdCloseCallback close) {
        ProgressAdDialog dialog = new ProgressAdDialog(screen);
        dialog.setListener(close);
        dialog.show();
        return dialog;
    }

    @Test
    public void theDownloadDialogShowsProgressAndAnAdThatOpensItsPageOrItsScreenAfterALogin() throws Exception {
        StubServer.ensureStarted();
        // the ads as the home screen keeps them (BannerCallback)
        JSONObject ads = new JSONObject(StubServer.get(ApiUrls.BASE_URL + "banner&po=all")).getJSONObject("data");
        // Stored before the first dialog exists, because each dialog built afterwards shows the ad
        // set held here.
        PreferencesUtil.putData("ALL_GUANGGAO", ads.toString());
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-element array lets the anonymous callback count its calls. Exactly one call is
        // expected after the cancel click.
        final int[] closed = {0};
        ProgressAdDialog dialog = show(screen, new AdCloseCallback() {
            @Override
            public void onAdClosed() {
                closed[0]++;
            }
        });
        dialog.setTitle("正在下载");
        dialog.setProgress(40);
        assertEquals(40, ((NumberProgressBar) dialog.findViewById(R.id.progress_bar)).getProgress());
        dialog.findViewById(R.id.imageView).performClick();
        // getNextStartedActivity consumes the recorded start, so each later check sees only the
        // starts that follow it.
        Intent page = shadowOf(screen).getNextStartedActivity();
        // The expected ad is the first entry of the array under key "3" in the server's data
        // object.
        JSONObject first = ads.getJSONArray("3").getJSONObject(0);
        assertEquals(WebUtilActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(first.getString("url"), page.getStringExtra("url"));
        assertEquals(first.getString("title"), page.getStringExtra("TITLE"));
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertEquals(1, closed[0]);

        // an in-app ad (no url) needs a login first
        JSONObject inApp = new JSONObject(first.toString()).put("url", "").put("jumpmode", "2");
        // Replaces the whole stored ad set with just this one ad under "3".
        PreferencesUtil.putData("ALL_GUANGGAO", new JSONObject().put("3", new JSONArray().put(inApp)).toString());
        // With "isloading" false the app treats the user as logged out, so the ad tap must show
        // the login prompt.
        PreferencesUtil.putData("isloading", false);
        show(screen, null).findViewById(R.id.imageView).performClick();
        assertEquals("您还没登录，请登录！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString());
        // The prompt's positive button is expected to start LoginActivity with where=5 and then
        // close the prompt.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
        Intent login = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(5, login.getIntExtra("where", 0));
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());

        // Once "isloading" is true, the same in-app ad skips the prompt and starts
        // VideoListActivity directly.
        PreferencesUtil.putData("isloading", true);
        show(screen, null).findViewById(R.id.imageView).performClick();
        assertEquals(VideoListActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
