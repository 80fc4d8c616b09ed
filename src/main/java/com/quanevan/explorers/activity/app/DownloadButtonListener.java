/*
 * Picks the download button's action from the activity's downloadState. No state starts a
 * download. SUCCESS launches the app if it is installed, else installs the saved APK, else
 * downloads again. CANCELLED sends the AppInfo to DownloadService and opens the downloads screen.
 * Any other state opens that screen and closes the detail view.
 */
package com.quanevan.explorers.activity.app;

import android.content.Intent;
import android.view.View;

import com.quanevan.explorers.util.ApkUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

class DownloadButtonListener implements View.OnClickListener {
	
	final AppDetailActivity activity;
	DownloadButtonListener(final AppDetailActivity owner) {
		this.activity=owner;
	}
	@Override
	public void onClick(View v) {
		Intent i = null;
		if (activity.downloadState == null) {
			activity.startDownload();
		} else if (activity.downloadState == HttpHandler.State.SUCCESS) {
			File file = new File(activity.appInfo.getPath());
			// The installed check comes first, so a deleted APK file doesn't matter once the
			// package is installed.
			if(ApkUtils.isPackageInstalled(activity.getApplicationContext(), activity.packageName)){
				ApkUtils.launchApp(activity.getApplication(), activity.packageName);
			}else if (file.exists()) {
				ApkUtils.installApk(activity.getApplicationContext(), new File(activity.appInfo.getPath()));
			} else {
				activity.startDownload();
			}
			
		} else if (activity.downloadState == HttpHandler.State.CANCELLED) {
			i = new Intent(activity, DownloadService.class);
			// DownloadService gets flag 1 with the AppInfo; the service decides what that flag
			// does.
			i.putExtra("flag", 1);
			i.putExtra("appinfo", activity.appInfo);
			activity.startService(i);
			activity.actionButton.setText("下载中");
			activity.startActivity(new Intent(activity,AppDownloadActivity.class));
		} else {
			activity.startActivity(new Intent(activity,AppDownloadActivity.class));
			activity.finish();
		}
	}
}
