/*
 * Logs the push client's connection status as it arrives over local broadcasts, and asks for the
 * status again once the client's message receiver reports ready. registerStatusActions registers
 * it through the activity's localBroadcastManager, so it must run after initPush assigns that
 * field. MainActivity.onDestroy unregisters it.
 */
package com.quanevan.explorers.activity.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.ixletro.engine.utils.Logger;

/**
 * 状态监听广播
 */

public class PushStatusReceiver extends BroadcastReceiver {
    /**
     * Held only to reach the activity's localBroadcastManager, both for registering and for the
     * status request.
     */
    final MainActivity activity;

    public PushStatusReceiver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Six actions are subscribed; registration goes through the activity's local manager rather
     * than through the context argument.
     */
    public final void registerStatusActions(Context context) {
        IntentFilter filter = new IntentFilter();
        filter.addAction("org.androidpn.client.ANDROIDPN_STATUS_DISCONNECT");
        filter.addAction("org.androidpn.client.ANDROIDPN_STATUS_CONNECT_FAILED");
        filter.addAction("org.androidpn.client.ANDROIDPN_STATUS_CONNECTED");
        filter.addAction("org.androidpn.client.ANDROIDPN_STATUS_RECONNECTING");
        filter.addAction("org.androidpn.client.ANDROIDPN_STATUS_CONNECTING");
        filter.addAction("org.androidpn.client.ANDROIDPN_MSG_RECEIVER_READY");
        activity.localBroadcastManager.registerReceiver(this, filter);

    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if ("org.androidpn.client.ANDROIDPN_STATUS_CONNECTED".equals(action)) {
            Logger.log("push", "APN_STATUS_CONNECTED");

        } else if ("org.androidpn.client.ANDROIDPN_STATUS_CONNECT_FAILED".equals(action)) {
            Logger.log("push", "APN_STATUS_CONNECT_FAILED");

        } else if ("org.androidpn.client.ANDROIDPN_STATUS_DISCONNECT".equals(action)) {
            Logger.log("push", "APN_STATUS_DISCONNECT");

        } else if ("org.androidpn.client.ANDROIDPN_STATUS_RECONNECTING".equals(action)) {
            Logger.log("push", "APN_STATUS_DISCONNECT");

        } else if ("org.androidpn.client.ANDROIDPN_MSG_RECEIVER_READY".equals(action)) {
            Logger.log("push", "ANDROIDPN_MSG_RECEIVER_READY");
            // The ready signal triggers the same status request that onStart sends, so the current
            // status is asked for again once the receiver is ready.
            activity.localBroadcastManager.sendBroadcast(new Intent("org.androidpn.client.ANDROIDPN_ACTION_REQUEST_STATUS"));
        } else if ("org.androidpn.client.ANDROIDPN_STATUS_CONNECTING".equals(action)) {
            Logger.log("push", "APN_STATUS_CONNECTING");

        }
    }
}
