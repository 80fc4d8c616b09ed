/*
 * Each broadcast it receives reloads the statistics URL in MainActivity's webView, which onCreate
 * must already have set; MainActivity registers it for the uv action.
 */
package com.quanevan.explorers.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanevan.explorers.util.ApiUrls;
import com.ixletro.engine.utils.Logger;

/**** UV ****/
public class UvReceiver extends BroadcastReceiver {
    final MainActivity activity;

    public UvReceiver(MainActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.print("获取UV");
        activity.webView.loadUrl(ApiUrls.googleStatUrl);
    }
}
