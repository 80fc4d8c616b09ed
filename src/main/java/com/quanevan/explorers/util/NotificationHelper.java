/*
 * Posts a notification under a fixed id. show fills one reused NotificationCompat.Builder with the
 * content intent, icon, texts, current time, auto-cancel, top priority and the chosen default
 * sound, vibration and lights. It then builds the notification and passes it to
 * NotificationManager.notify. Because the id is the same each time, a later show replaces the
 * notification posted before it.
 */
package com.quanevan.explorers.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;

@SuppressLint("NewApi")
public class NotificationHelper{
	int startTime = (int) SystemClock.uptimeMillis();
	private Context context;
	private int notifyId;

	private NotificationManager notificationManager;
	private NotificationCompat.Builder builder;
	private Notification notification;

	public NotificationHelper(Context context, int notifyId){
		this.notifyId = notifyId;
		this.context = context;
		notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new NotificationCompat.Builder(this.context);
	}

	private void updateNotification() {
		notification = builder.build();
		notificationManager.notify(notifyId, notification);
	}

	private void buildNotification(PendingIntent pi, int iconId, String ticker,
			String title, String msg, boolean sound, boolean vibrate, boolean lights) {
		builder.setContentIntent(pi);
		builder.setSmallIcon(iconId);
		builder.setTicker(ticker);
		builder.setContentTitle(title);
		builder.setContentText(msg);
		builder.setWhen(System.currentTimeMillis());
		// Tapping the notification opens its content intent and also dismisses it.
		builder.setAutoCancel(true);
		builder.setPriority(NotificationCompat.PRIORITY_MAX);
		// The defaults combine as bit flags: sound plus lights gives DEFAULT_SOUND |
		// DEFAULT_LIGHTS, which is 1 | 4 = 5, and all false gives 0, which turns all three off.
		int flag = 0;
		if(sound) flag |= Notification.DEFAULT_SOUND;
		if(vibrate) flag |= Notification.DEFAULT_VIBRATE;
		if(lights) flag |= Notification.DEFAULT_LIGHTS;
		builder.setDefaults(flag);
	}

	/**
	 * 创建通知
	 * @param pi
	 * @param iconId
	 * @param ticker
	 * @param title
	 * @param msg
	 */
	public void show(PendingIntent pi, int iconId, String ticker,
			String title, String msg, boolean sound, boolean vibrate, boolean lights){
		buildNotification(pi, iconId, ticker,
				title, msg, sound, vibrate, lights);
		updateNotification();
	}

}
