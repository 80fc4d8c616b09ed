/*
 * Covers WebUtilActivity and UpdateTextActivity. The browser test sets the shadow
 * ConnectivityManager's active network first to Wi-Fi and then to none. It expects the URL to load
 * only in the first case, and the second case to show a toast instead. The editor test drives the
 * price input rules and the plate-number check through the title's done button, TextView 5.
 */
package com.ixletro.engine.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.ixletro.engine.R;
import com.ixletro.engine.viewdao.UpdateTextActivity;
import com.ixletro.engine.viewdao.WXTitle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebAndEditorTest {

    @Test
    public void browserLoadsTheUrlOnAnyNetworkAndWarnsWithout() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)); // Wi-Fi, no mobile data
        Intent page = new Intent().putExtra("url", "http://www.example.com/agreement.html").putExtra("TITLE", "协议");
        WebUtilActivity web = Robolectric.buildActivity(WebUtilActivity.class, page).setup().get();
        WebView view = (WebView) web.findViewById(R.id.webview);
        assertEquals("http://www.example.com/agreement.html", shadowOf(view).getLastLoadedUrl());
        // The TITLE extra must show in TextView 3 of the title bar.
        assertEquals("协议", web.titleBar.getTextView(3).getText().toString());

        // Leaves no active network at all for the second activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        WebView offline = (WebView) Robolectric.buildActivity(WebUtilActivity.class, page).setup().get().findViewById(R.id.webview);
        // With no network nothing is loaded, and the warning toast appears instead.
        assertNull(shadowOf(offline).getLastLoadedUrl());
        assertEquals("当前无移动网络，请检查网络连接。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void editorReturnsTheTextAndKeepsPricesToOneDotAndTwoDecimals() {
        // With INPUTTYPE -99, the field follows the price rules checked below, and EDITTITLE names
        // it.
        UpdateTextActivity editor = Robolectric.buildActivity(UpdateTextActivity.class, new Intent()
                .putExtra("EDITTITLE", "价格").putExtra("INPUTTYPE", -99)).setup().get();
        EditText field = (EditText) editor.findViewById(R.id.edittext_updateinput);
        TextView done = ((WXTitle) editor.findViewById(R.id.title_top_view)).getTextView(5);
        // Done is disabled before any text has been entered.
        assertFalse(done.isEnabled());
        field.setText("12.345");
        // A third decimal is cut off, so 12.345 becomes 12.34.
        assertEquals("12.34", field.getText().toString());
        field.setText("12.3");
        field.append("."); // a second dot typed at the end goes again
        assertEquals("12.3", field.getText().toString());
        assertTrue(field.getMinLines() < 2); // no EDITLENGTH: no forced height
        field.setText("1.2.3");
        // Dots after the first are dropped, so 1.2.3 becomes 1.23.
        assertEquals("1.23", field.getText().toString());
        // Once the field holds text, done becomes enabled.
        assertTrue(done.isEnabled());
        done.performClick();
        // Done must finish with result code 123 and return the text under the key "RESULT_OK".
        assertEquals(123, shadowOf(editor).getResultCode());
        assertEquals("1.23", shadowOf(editor).getResultIntent().getStringExtra("RESULT_OK"));

        // With UPDATETYPE 18, done checks the plate. A five-character default fails, shows the
        // six-character warning, and keeps the activity open.
        UpdateTextActivity plate = Robolectric.buildActivity(UpdateTextActivity.class, new Intent()
                .putExtra("UPDATETYPE", 18).putExtra("EDITDEFULT", "A1234")).setup().get();
        ((WXTitle) plate.findViewById(R.id.title_top_view)).getTextView(5).performClick();
        assertEquals("请输入六位车牌号码！", ShadowToast.getTextOfLatestToast());
        // The activity is still running, so no result was returned.
        assertFalse(plate.isFinishing());
    }
}
