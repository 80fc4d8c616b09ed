/*
 * Broadcast receiver that turns a NotifyIQ, received as the "INTENT_IQ" extra of the
 * show-notification action, into a system notification. A non-empty uri opens WebUtilActivity with
 * that URL and the title. Otherwise the tap opens MainActivity. Each notification uses a fresh id
 * from a static counter, so new notifications add rather than replace.
 */
package com.quanevan.explorers.push.notify;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quanevan.explorers.R;
import com.quanevan.explorers.activity.main.MainActivity;
import com.quanevan.explorers.util.NotificationHelper;
import com.ixletro.engine.utils.WebUtilActivity;

import java.io.Serializable;

public final class NotifyReceiver extends BroadcastReceiver {

	public static final String ACTION_SHOW_NOTIFICATION = "com.githang.android.apnbb.demo.SHOW_NOTIFICATION";

    /**
     * The counter is process-wide and starts at 1. It serves as both the notification id and the
     * PendingIntent request code, and returns to 1 when the process restarts.
     */
    private static int notificationId = 1;
	@Override
	public void onReceive(Context context, Intent intent) {
		if (ACTION_SHOW_NOTIFICATION.equals(intent.getAction())) {
			Serializable o = intent.getSerializableExtra("INTENT_IQ");
			// A missing extra or an object of another type ends handling silently.
			if (o == null || !(o instanceof NotifyIQ)) {
				return;
			}
			
			NotifyIQ notification = (NotifyIQ) o;
            Intent notificationIntent;

            // Both null and "" count as no uri, so the tap opens the main screen instead.
            if (notification.getUri() != null && notification.getUri().length()!=0) {
                notificationIntent = new Intent(context, WebUtilActivity.class);
                notificationIntent.putExtra("url", notification.getUri());
                notificationIntent.putExtra("TITLE", notification.getTitle());
            }else {
                notificationIntent = new Intent(context, MainActivity.class);

            }

            // The distinct request code keeps this PendingIntent from being matched to an earlier
            // one. FLAG_UPDATE_CURRENT only refreshes extras when codes do match.
            PendingIntent pendingIntent = PendingIntent.getActivity(context,
                    notificationId, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            String tickerText = notification.getTitle();

            String title = notification.getTitle();
            String message =  notification.getMessage();

            NotificationHelper notificationHelper = new NotificationHelper(context, notificationId);
            // The counter is incremented after use, so the first notification gets id 1 and the
            // next gets id 2.
            notificationId++;
            notificationHelper.show(pendingIntent, R.drawable.ic_launcher,tickerText, title,
                    message, true, true, false);

		}
	}
	
}
