/*
 * Tracks one video's download. Each progress report stores the percentage in the bean's row and in
 * the dialog. Success marks the row done and records the play; failure resets the row and deletes
 * the partial file.
 */
package com.quanevan.explorers.activity.video;

import com.ixletro.engine.database.DbHolder;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.StorageUtil;
import com.ixletro.engine.utils.ToastUtil;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;

import java.io.File;

class VideoDownloadCallback extends com.lidroid.xutils.http.callback.RequestCallBack<File> {
	final VideoListActivity activity;
	final VideoBean bean;

	VideoDownloadCallback(VideoListActivity activity, VideoBean bean) {
		super();
		this.activity = activity;
		this.bean = bean;
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		// Percentage from byte counts: current 512 of total 2048 gives 0.25 * 100 = 25.
		int progress = (int) (((float)current/(total))*100);
		Logger.debug("下载进度=="+progress);
		
		bean.setDownloadCurrent(progress);
		// -1 marks the row as in progress, which the adapter shows as not downloaded.
		bean.setIsDownload(-1);
		try {
			DbHolder.getDbManager().saveOrUpdate(bean);
		} catch (DbException e) {
			e.printStackTrace();
		}
		activity.downloadDialog.setProgress(progress);
		
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onSuccess(com.lidroid.xutils.http.ResponseInfo<File> result) {
		
		bean.setIsDownload(1);
		try {
			DbHolder.getDbManager().saveOrUpdate(bean);
		} catch (DbException e1) {
			e1.printStackTrace();
		}
		// Redraws the grid so the cell rereads the row and now shows the downloaded state.
		activity.adapter.notifyDataSetChanged();
		activity.downloadDialog.cancel();
		
		//影吧播放请求
		activity.addPlayRecord(""+bean.getId());
		
		
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		ToastUtil.showVibratingToast("下载失败");
		Logger.debug("下载失败"+error.getMessage()+msg);
		bean.setIsDownload(0);
		
		// Removes the partly written file at the bean's path.
		StorageUtil.deleteFile(new File(bean.getVideoPath()));
		try {
			DbHolder.getDbManager().saveOrUpdate(bean);
		} catch (DbException e) {
			e.printStackTrace();
		}
		activity.downloadDialog.cancel();
	}
}
