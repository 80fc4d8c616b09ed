/*
 * Application subclass that holds two process-wide statics: the application context and a single
 * Volley request queue. Both are assigned in onCreate, so their getters return null before it
 * runs. Fresco is also initialized there. On low memory and on termination, queued requests tagged
 * with the application context are cancelled.
 */
package com.ixletro.engine;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.ixletro.engine.utils.Logger;

@SuppressLint("NewApi")
public class JoyApplication extends Application {

    private static Context appContext;
    private static RequestQueue volleyQueue = null;

    public static Context getAppContext() {
        return JoyApplication.appContext;
    }

    public static RequestQueue getVolleyQueue() {
        return volleyQueue;
    }

    @Override
    public void onCreate() {
        appContext = getApplicationContext();
        super.onCreate();
        Fresco.initialize(this);
        volleyQueue = Volley.newRequestQueue(appContext);
    }

    @Override
    public void onLowMemory() {
        Logger.log("内存不足");
        // Volley cancels only requests whose tag is this context object; requests with other tags
        // keep running.
        volleyQueue.cancelAll(appContext);
        super.onLowMemory();
    }

    @Override
    public void onTerminate() {
        Logger.log("进程关闭");
        volleyQueue.cancelAll(appContext);
        super.onTerminate();

    }

}
