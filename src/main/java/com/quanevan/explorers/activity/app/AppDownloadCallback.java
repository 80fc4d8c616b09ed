/*
 * Updates one download row's progress bar and action label as transfer events arrive, after
 * PersistingCallback has stored them, then refreshes the whole list after each event.
 */
package com.quanevan.explorers.activity.app;

import com.quanevan.explorers.R;
import com.quanevan.explorers.util.UserReportApi;
import com.ixletro.engine.utils.Logger;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class AppDownloadCallback extends RequestCallBack<File> {
		final AppListAdapter adapter;
		private DownloadHolder holder;

		public AppDownloadCallback(AppListAdapter adapter, DownloadHolder holder) {
			super();
			this.adapter = adapter;
			this.holder = holder;
		}

		@Override
		public void onLoading(long total, long current, boolean isUploading) {
			// The long is cast to int before dividing, so sizes are in units of 100 bytes: a total
			// of 2,500,000 gives a max of 25,000, matching the current/100 progress that
			// PersistingCallback stores.
			holder.progressBar.setMax((int) total / 100);
			holder.progressBar.setProgress((int) current / 100);
			Logger.log("app", "current:" + current + ",total:" + total);
			adapter.notifyDataSetChanged();
			super.onLoading(total, current, isUploading);
		}

		@Override
		public void onFailure(HttpException error, String msg) {
			// A failure whose text contains complete gets the open label, and any other failure
			// offers retry.
			if (error.toString().contains("complete")) {
				holder.actionButton.setText(adapter.context
						.getString(R.string.open));
			} else {
				holder.actionButton.setText(adapter.context
						.getString(R.string.retry));
			}
			adapter.notifyDataSetChanged();
			Logger.log("app", "HttpException" + error + "msg:" + msg);
		}

		@Override
		public void onSuccess(ResponseInfo<File> responseInfo) {
			holder.actionButton.setText(adapter.context
					.getString(R.string.install));
			// The button tag holds the app ID that DownloadHolder.bind set.
			UserReportApi.postUserMod(8, 2, holder.actionButton.getTag()
					.toString());
			adapter.notifyDataSetChanged();
		}
	}
