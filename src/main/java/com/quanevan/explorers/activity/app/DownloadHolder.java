/*
 * Renders one download entry into a row and wires its controls. bind maps the entry's stored state
 * to the action and status labels and attaches click listeners for the current position. It also
 * points the entry's live PersistingCallback at an AppDownloadCallback for this row, so later
 * progress events update these views. initViews must run on the row view before bind.
 */
package com.quanevan.explorers.activity.app;

import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.quanevan.explorers.R;
import com.quanevan.explorers.util.ApkUtils;
import com.quanevan.explorers.view.NumberProgressBar;
import com.facebook.drawee.view.SimpleDraweeView;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

//app download progress holder
class DownloadHolder {
	/**
	 * Supplies the context for label strings and the download list used to drop stale entries.
	 */
	final AppListAdapter adapter;
	TextView nameView;
	SimpleDraweeView icon;
	NumberProgressBar progressBar;
	TextView statusView, actionButton;

	DownloadHolder(AppListAdapter adapter) {
		this.adapter = adapter;
	}

	final void initViews(View view) {
		icon = (SimpleDraweeView) view.findViewById(R.id.icon);
		nameView = (TextView) view.findViewById(R.id.name);
		actionButton = (TextView) view.findViewById(R.id.action_button);
		statusView = (TextView) view.findViewById(R.id.status);
		progressBar = (NumberProgressBar) view.findViewById(R.id.progress);
	}

	public void bind(AppInfo info, int pos) {
		if (info != null) {
			nameView.setText(info.getName());
			icon.setImageURI(Uri.parse(info.getImageurl()));
			// The state is stored as an integer, and valueOf maps it back to the enum.
			HttpHandler.State status = HttpHandler.State.valueOf(info
					.getState());
			HttpHandler handler = info.getHandler();

			// Sizes are in units of 100 bytes: a 4,000,000-byte file gives a max of 40,000, and
			// the stored progress was already divided by 100 when it was saved.
			if (info.getProgress() != 0)
				progressBar.setMax((int) info.getFileLength() / 100);
			progressBar.setProgress((int) info.getProgress());
			// AppDownloadCallback.onSuccess reads this app ID tag back for reporting.
			actionButton.setTag(info.getAppId());
			switch (status) {
			case WAITING:
				actionButton.setText(adapter.context
						.getString(R.string.waiting));
				statusView.setText(adapter.context.getString(R.string.cancel));
				break;
			case STARTED:
				statusView.setText(adapter.context.getString(R.string.cancel));
				// With a handler the transfer can be paused; without one the row offers resume,
				// which starts a new handler.
				if (handler != null) {
					actionButton
							.setText(adapter.context.getString(R.string.pause));
				} else {
					actionButton.setText(adapter.context
							.getString(R.string.resume));
				}
				break;
			case LOADING:
				statusView.setText(adapter.context.getString(R.string.cancel));
				if (handler != null) {
					actionButton
							.setText(adapter.context.getString(R.string.pause));
				} else {
					actionButton.setText(adapter.context
							.getString(R.string.resume));
				}
				break;
			case FAILURE:
				statusView.setText(adapter.context.getString(R.string.cancel));
				actionButton
						.setText(adapter.context.getString(R.string.retry));
				break;
			case SUCCESS:
				File file = new File(info.getPath());
				// true表示已经安装，false为未安装
				if (ApkUtils.isPackageInstalled(adapter.context,info.getPackageName())) {
					actionButton.setText(adapter.context.getString(R.string.open));
					if (file.exists()) {
						statusView.setText("删除安装包");
					} else {
						statusView.setText("已删除安装包");
					}
				} else {
					// An uninstalled package whose file is gone leaves nothing to act on, so the
					// entry is dropped from the list and the database.
					if (file.exists()) {
						statusView.setText("删除安装包");
						actionButton.setText(adapter.context.getString(R.string.install));
					} else {
						try {
							adapter.downloadList.remove(info);
							adapter.notifyDataSetChanged();
						} catch (DbException e1) {
							e1.printStackTrace();
						}
					}
				}
				break;
			case CANCELLED:
				statusView.setText(adapter.context.getString(R.string.cancel));
				actionButton.setText(adapter.context.getString(R.string.resume));
				break;
			default:
				break;
			}
			statusView.setOnClickListener(new CancelDeleteListener(this, info));
			actionButton.setOnClickListener(new ActionButtonListener(this, pos, handler, info));
			if (handler != null) {
				// Every handler DownloadManager creates carries a PersistingCallback, so the cast
				// holds, and replacing the delegate sends events to the row now showing this
				// entry.
				PersistingCallback temp = (PersistingCallback)handler.getRequestCallBack();
				temp.setDelegate(new AppDownloadCallback(adapter, this));
			}
		}
	}

}
