package com.quanevan.explorers.util;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.support.v7.app.ai;

@SuppressLint("NewApi")
public class NotificationHelper{
	int startTime = (int) SystemClock.uptimeMillis();
	private Context context;
	private int notifyId;

	private NotificationManager notificationManager;
	private ai builder;
	private Notification notification;

	public NotificationHelper(Context context, int notifyId){
		this.notifyId = notifyId;
		this.context = context;
		notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
		builder = new ai(this.context);
	}

	private void updateNotification() {
		notification = builder.a();
		// Posting again with the same notifyId replaces the earlier notification.
		notificationManager.notify(notifyId, notification);
	}

	private void buildNotification(PendingIntent pi, int iconId, String icoTag,
			String tittle, String msg, boolean sound, boolean vibrate, boolean lights) {
		builder.a(pi);
		builder.a(iconId);
		builder.c(icoTag);
		builder.a(tittle);
		builder.b(msg);
		builder.a(System.currentTimeMillis());
		builder.a(true);
		builder.c(2);
		int flag = 0;
		if(sound) flag |= Notification.DEFAULT_SOUND;
		if(vibrate) flag |= Notification.DEFAULT_VIBRATE;
		// Flags combine by bitwise OR, so sound and vibrate give 1 | 2 = 3, and all false gives 0.
		if(lights) flag |= Notification.DEFAULT_LIGHTS;
		builder.b(flag);
	}

	/**
	 * 创建通知
	 * @param pi
	 * @param iconId
	 * @param icoTag
	 * @param tittle
	 * @param msg
	 */
	public void show(PendingIntent pi, int iconId, String icoTag,
			String tittle, String msg, boolean sound, boolean vibrate, boolean lights){
		buildNotification(pi, iconId, icoTag,
				tittle, msg, sound, vibrate, lights);
		updateNotification();
	}

}
