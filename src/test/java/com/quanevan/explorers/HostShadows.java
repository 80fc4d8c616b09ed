package com.quanevan.explorers;

import android.app.ActivityGroup;
import android.app.IActivityTaskManager;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * The host's configuration for the tests and the start (robolectric.properties names these):
 * Robolectric's own shadows of the tab classes only record tabs and never create the child
 * activities, so these empty shadows let the real framework code run the tabs. They extend the
 * shadows of the parent classes, which Robolectric's activity and view code expects. Below them,
 * what a device gives that Robolectric lacks: the who of a result and web views that load.
 */
public class HostShadows {

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(TabActivity.class)
    public static class RealTabActivity extends ShadowActivity {
    }

    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends ShadowActivity {
    }

    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority",
            isInAndroidSdk = false, minSdk = 34)
    public static class NoSdkSandbox {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    /**
     * The system's record of which embedded activity (its who) asked for a result: a tab's
     * activity starts others through its TabActivity, and Android hands the result back to it
     * through that who. Otherwise the system service is Robolectric's, which answers every call.
     */
    @Implements(className = "android.app.ActivityTaskManager", isInAndroidSdk = false, minSdk = 29)
    public static class ResultWho {
        private static final Map<Intent, String> WHO = Collections.synchronizedMap(new WeakHashMap<Intent, String>());

        @Implementation
        protected static IActivityTaskManager getService() {
            IActivityTaskManager service = ReflectionHelpers.createDeepProxy(IActivityTaskManager.class);
            return (IActivityTaskManager) Proxy.newProxyInstance(IActivityTaskManager.class.getClassLoader(),
                    new Class<?>[] {IActivityTaskManager.class}, (proxy, method, args) -> {
                        if (method.getName().equals("startActivity") && args[6] != null) {
                            WHO.put((Intent) args[3], (String) args[6]);
                        }
                        return method.invoke(service, args);
                    });
        }

        /** The who of the embedded activity that started request for its result, or null. */
        public static String of(Intent request) {
            return WHO.get(request);
        }
    }

    /**
     * A web view that fetches what it is asked to load, as a device's does, where Robolectric's
     * only records the URL: it GETs an http(s) URL (through the hosts file, like all the app's
     * traffic) and tells the WebViewClient that the page started and finished. Nothing is rendered.
     */
    @Implements(WebView.class)
    public static class FetchingWebView extends ShadowWebView {
        @RealObject
        private WebView view;

        @Implementation
        @Override
        protected void loadUrl(String url, Map<String, String> headers) {
            super.loadUrl(url, headers);
            if (url == null || !url.startsWith("http")) {
                return;
            }
            Handler main = new Handler(Looper.getMainLooper());
            Thread fetch = new Thread(() -> {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
                    c.setConnectTimeout(5000);
                    c.setReadTimeout(10000);
                    (c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes();
                } catch (IOException | RuntimeException e) {
                    // the page fails to load; a device's web view still finishes it
                }
                main.post(() -> {
                    if (getWebViewClient() != null) {
                        getWebViewClient().onPageStarted(view, url, null);
                        getWebViewClient().onPageFinished(view, url);
                    }
                });
            }, "web view");
            fetch.setDaemon(true);
            fetch.start();
        }
    }
}
