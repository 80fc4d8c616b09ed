/*
 * Handles taps on a download row's status label, whose text picks the action. With the cancel
 * label, the entry is removed from the adapter's download list and its file is deleted. With the
 * delete-package label, the file is deleted and the entry is either kept and relabelled, if the
 * package is installed, or removed.
 */
package com.quanevan.explorers.activity.app;

import android.view.View;

import com.quanevan.explorers.util.ApkUtils;
import com.quanevan.explorers.util.FileNameUtils;
import com.lidroid.xutils.exception.DbException;

class CancelDeleteListener implements View.OnClickListener {
	final DownloadHolder holder;
	final AppInfo info;

	CancelDeleteListener(DownloadHolder holder, AppInfo info) {
		this.holder = holder;
		this.info = info;
	}

	@Override
	public void onClick(View v) {
		try {
			if (holder.statusView.getText().equals("取消下载")) {
				holder.adapter.downloadList.remove(info);
				FileNameUtils.deleteFile(info.getPath());
				holder.adapter.notifyDataSetChanged();
			} else if (holder.statusView.getText().equals("删除安装包")) {
				if (ApkUtils.isPackageInstalled(holder.adapter.context, info.getPackageName())) {
					holder.statusView.setText("已删除安装包");
					FileNameUtils.deleteFile(info.getPath());
					holder.adapter.notifyDataSetChanged();
				} else {
					// This inner catch lets the list still refresh when the database delete fails.
					try {
						FileNameUtils.deleteFile(info.getPath());
						holder.adapter.downloadList.remove(info);
					} catch (DbException e) {
						e.printStackTrace();
					}
					holder.adapter.notifyDataSetChanged();
				}
			}
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
}
