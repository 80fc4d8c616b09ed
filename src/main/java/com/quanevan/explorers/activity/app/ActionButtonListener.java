/*
 * Handles taps on a download row's action button, using the button's current label as the download
 * state. A pause label cancels the transfer, and a resume or retry label restarts it through the
 * adapter's download list. An install label opens the saved file. Any other label, except the wait
 * label, launches the installed package.
 */
package com.quanevan.explorers.activity.app;

import android.view.View;

import com.quanevan.explorers.R;
import com.quanevan.explorers.util.ApkUtils;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

class ActionButtonListener implements View.OnClickListener {
	final DownloadHolder holder;
	final int position;
	final AppInfo info;
	final HttpHandler handler;

	ActionButtonListener(DownloadHolder holder, int pos, HttpHandler handler, AppInfo info) {
		this.holder = holder;
		this.position = pos;
		this.handler = handler;
		this.info = info;
	}
	
	@Override
	public void onClick(View v) {
		// Labels are compared as fixed literals, so the text that DownloadHolder and
		// AppDownloadCallback set must render as exactly these strings for a branch to match.
		if (holder.actionButton.getText().toString().trim().equals("暂停")) {
			holder.actionButton.setText(R.string.resume);
			try {
				holder.adapter.downloadList.cancelAt(position);
			} catch (DbException e) {
				e.printStackTrace();
			}
		} else if (holder.actionButton.getText().toString().trim().equals("继续") || holder.actionButton.getText().toString().trim().equals("重试")) {
			holder.actionButton.setText(R.string.pause);

			// A null callback leaves the new PersistingCallback with no delegate until the next
			// lines attach one for this row.
			holder.adapter.downloadList.downloadAt(position,null);
			if (info.getHandler() != null) {
				PersistingCallback temp = (PersistingCallback)info.getHandler().getRequestCallBack();
				temp.setDelegate(new AppDownloadCallback(holder.adapter, holder));
			}
		} else if (holder.actionButton.getText().toString().trim().equals("安装")) {
			ApkUtils.installApk(holder.adapter.context, new File(info.getPath()));
		} else if (!holder.actionButton.getText().toString().trim().equals("请稍后")) {
			ApkUtils.launchApp(holder.adapter.context, info.getPackageName());
		}
	}
}
