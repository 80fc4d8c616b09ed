// Stand-in for the push client's BroadcastUtil (library not served): sends an intent inside the app
// through LocalBroadcastManager, where the push status and receipt receivers listen.
package com.githang.android.apnbb;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class BroadcastUtil {
    public static void sendBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
