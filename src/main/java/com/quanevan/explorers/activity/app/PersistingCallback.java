/*
 * Sits between an xUtils download and the UI. On each event it copies the handler's state into the
 * AppInfo, saves that entry through the manager's database, then forwards the event to the current
 * delegate, if any. setDelegate can swap the delegate so that a recycled row receives later
 * events. Database errors are logged and do not stop the forward.
 */
package com.quanevan.explorers.activity.app;

import com.quanevan.explorers.util.ApkUtils;
import com.ixletro.engine.utils.Logger;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

public class PersistingCallback extends RequestCallBack<File> {
	private AppInfo info;
	/**
	 * May be null, as when downloadAt passes none, and events are then only persisted.
	 */
	private RequestCallBack<File> delegate;
	final DownloadManager manager;

	PersistingCallback(DownloadManager manager, AppInfo info, RequestCallBack callback) {
		this.manager = manager;
		this.info = info;
		delegate = callback;
	}

	@Override
	public void onStart() {
		HttpHandler<File> handler = info.getHandler();
		// With no handler on the entry, the previous state is saved unchanged.
		if (handler != null) {
			info.setState(handler.getState().value());
		}
		try {
			manager.db.saveOrUpdate(info);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		if (delegate != null) {
			delegate.onStart();
		}
	}

	@Override
	public void onCancelled() {
		HttpHandler<File> handler = info.getHandler();
		if (handler != null) {
			info.setState(handler.getState().value());
		}
		try {
			manager.db.saveOrUpdate(info);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		if (delegate != null) {
			delegate.onCancelled();
		}
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		HttpHandler<File> handler = info.getHandler();
		if (handler != null) {
			info.setState(handler.getState().value());
		}
		try {
			manager.db.saveOrUpdate(info);
			Logger.log("app", "error" + error + "msg");
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		if (delegate != null) {
			delegate.onFailure(error, msg);
		}
	}

	public void setDelegate(RequestCallBack<File> callback) {
		delegate = callback;
	}

	@Override
	public void onSuccess(ResponseInfo<File> responseInfo) {
		// SUCCESS is set directly rather than read from the handler.
		if (info.getHandler() != null) {
			info.setState(HttpHandler.State.SUCCESS.value());
		}
		try {
			Logger.log("app", "success");
			// The package name is read from the downloaded archive, so DownloadHolder and
			// CancelDeleteListener can check whether it is installed.
			info.setPackageName(ApkUtils.getArchivePackageName(manager.context,
					new File(info.getPath())));
			manager.db.saveOrUpdate(info);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		if (delegate != null) {
			delegate.onSuccess(responseInfo);
		}
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		HttpHandler<File> handler = info.getHandler();
		if (handler != null) {
			info.setState(handler.getState().value());
		}
		info.setFileLength(total);
		// Progress is stored in units of 100 bytes while the file length stays in bytes: current
		// 1,234,567 is saved as 12,345, and readers divide the length by 100 to match.
		info.setProgress(current / 100);
		Logger.log("app", "current: " + current + "/" + total);
		try {
			// The entry is written to the database on every progress event.
			manager.db.saveOrUpdate(info);
		} catch (DbException e) {
			LogUtils.e(e.getMessage(), e);
		}
		if (delegate != null) {
			delegate.onLoading(total, current, isUploading);
		}
	}
}
