/*
 * Keeps the list of app downloads in memory and in the xUtils database, and starts, resumes,
 * cancels and removes their transfers. Each transfer runs through a fresh HttpUtils whose handler
 * is stored on its AppInfo. The handler's callback is a PersistingCallback, so state and progress
 * are saved as events arrive. The index-based methods address the same list that size and
 * getAppInfo expose.
 */
package com.quanevan.explorers.activity.app;

import android.content.Context;

import com.ixletro.engine.database.DbHolder;
import com.ixletro.engine.utils.Logger;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManager {
	Context context;
	DbUtils db;
	private List<AppInfo> appList;
	private int threadCount = 3;
	
	protected DownloadManager(Context context) {
		this.context = context;
		this.db = DbHolder.getDbManager();
		try {
			// Saved entries are restored at construction, and a database error or a null result
			// leaves an empty list.
			appList = db.findAll(Selector.from(AppInfo.class));
		} catch (DbException e) {
			e.printStackTrace();
		}
		if (appList == null) {
			appList = new ArrayList<AppInfo>();
		}
	}
	
	public int size() {
		return appList.size();
	}
	
	/**
	 * Entries are matched by URL, and the first match is returned, or -1 when none matches.
	 */
	public int indexOf(AppInfo info) {
		for (int i=0;i<appList.size();i++) {
			if (appList.get(i).getUrl().equals(info.getUrl())) {
				return i;
			}
		}
		return -1;
	}
	
	public AppInfo getAppInfo(int i) {
		return appList.get(i);
	}
	
	public void downloadAt(int i,RequestCallBack<File> callback) {
		resume(appList.get(i), callback);
	}
	
	public void download(AppInfo info, RequestCallBack<File> callback) {
		HttpUtils http = new HttpUtils();
		http.configRequestThreadPoolSize(threadCount);
		Logger.log("app", "url:"+info.getUrl());
		// Passes true as xUtils' autoResume flag.
		HttpHandler<File> handler = http.download(info.getUrl(), info.getPath(),
				true, new PersistingCallback(this, info, callback));
		info.setHandler(handler);
		info.setState(handler.getState().value());
		// The entry is appended without a duplicate check; indexOf can find an existing entry by
		// URL beforehand.
		appList.add(info);
		try {
			db.saveOrUpdate(info);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public void cancelAll() throws DbException {
		for (AppInfo info : appList) {
			HttpHandler<File> handler = info.getHandler();
			if (handler != null && !handler.isCancelled()) {
				// Entries whose handler is null, or for which e() is true, are marked CANCELLED
				// without a cancel call, unless they finished.
				if (handler.getState() != HttpHandler.State.SUCCESS) {
					handler.cancel();
				}
			} else if (info.getState() != HttpHandler.State.SUCCESS.value()) {
				info.setState(HttpHandler.State.CANCELLED.value());
			}
		}
		// Saves every entry, including the states set above, while cancelled handlers report back
		// through PersistingCallback.onCancelled.
		db.saveOrUpdateAll(appList);
	}
	
	public void removeAt(int i) throws DbException {
		remove(appList.get(i));
	}
	
	public void remove(AppInfo info) throws DbException {
		HttpHandler<File> handler = info.getHandler();
		if (handler != null && !handler.isCancelled()) {
			handler.cancel();
		}
		// List removal relies on AppInfo's equals, and the row is then deleted from the database.
		appList.remove(info);
		db.delete(info);
	}
	
	public void resume(AppInfo info, RequestCallBack<File> callback) {
		HttpUtils http = new HttpUtils();
		http.configRequestThreadPoolSize(threadCount);
		// Unlike download, resume leaves the list unchanged and replaces the entry's handler with
		// a new one.
		HttpHandler<File> handler = http.download(info.getUrl(), info.getPath(),
				true, new PersistingCallback(this, info, callback));
		info.setHandler(handler);
		info.setState(handler.getState().value());
		try {
			db.saveOrUpdate(info);
		} catch (DbException e) {
			e.printStackTrace();
		}
	}
	
	public void cancelAt(int i) throws DbException {
		cancel(appList.get(i));
	}
	
	public void cancel(AppInfo info) throws DbException {
		HttpHandler<File> handler = info.getHandler();
		// A live handler is cancelled and reports its own state; otherwise the entry is marked
		// CANCELLED directly before saving.
		if (handler != null && !handler.isCancelled()) {
			handler.cancel();
		} else {
			info.setState(HttpHandler.State.CANCELLED.value());
		}
		db.saveOrUpdate(info);
	}
}
