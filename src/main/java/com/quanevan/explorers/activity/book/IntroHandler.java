/*
 * Handles results posted to IntroActivity about caching or reading a book. A message with what 0
 * and "isload" equal to cacheMode confirms the cache. With "isload" equal to readMode, it marks
 * the book's row as current and opens Read on the downloaded text file. what 1 reports that the
 * book is already cached and -1 reports a failure, and each case hides the loading dialog.
 */
package com.quanevan.explorers.activity.book;

import android.content.ContentValues;
import android.content.Intent;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.quanevan.explorers.book.ui.Read;
import com.quanevan.explorers.util.StoragePaths;
import com.ixletro.engine.utils.PreferencesUtil;

import java.io.File;

/**
 * 缓存回调
 */
 class IntroHandler extends Handler {
	final IntroActivity activity;

	IntroHandler(IntroActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		String path;
		switch (msg.what) {
		case 0:
			Bundle bundle = msg.getData();
			if (bundle.getInt("isload") == activity.cacheMode) {// 表示加载完成
				activity.showToast("缓存成功~");
				// Records in preferences that a cache has completed.
				PreferencesUtil.putData("iscache", true);
		
			} else if (bundle.getInt("isload") == activity.readMode) {
				try { 
					try {
						
						// The path is built from the displayed book name, so it finds only a file
						// saved under that same name.
						path = StoragePaths.bookDownloadDir
								+  activity.nameView.getText() + ".txt";
						SQLiteDatabase db = activity.bookDb.getWritableDatabase();
						File file = new File(path);
						// File.length returns 0 for a missing file as well as for an empty one, so
						// both show "没有该书籍".
						long flength = file.length();
						if (flength == 0) {
							Toast.makeText(activity, "没有该书籍",
									Toast.LENGTH_SHORT).show();
							activity.hideLoading();
						} else {
							ContentValues values = new ContentValues();
							// Sets now to 1 on the mybook row with this path; no other rows are
							// changed here.
							values.put("now", 1);
							db.update("mybook", values, "path=?",new String[]{ path });
							db.close();
							String stbpath = StoragePaths.bookDownloadDir
									+  activity.nameView.getText() + ".txt";
							activity.readIntent = new Intent();
							activity.readIntent.setClass(activity, Read.class);
							activity.readIntent.putExtra("path", stbpath);
							activity.readIntent.putExtra("bookname",  activity.nameView
									.getText());
							activity.startActivity(activity.readIntent);
							activity.hideLoading();
					} 
				} catch (SQLException e) {
				} 
			} catch (Exception e) {
				} 
			}
			// Runs for every what 0 message, including the read branches that have already hidden
			// the dialog.
			activity.hideLoading();

			break;
		case 1:
			activity.showToast("已缓存!");
			activity.hideLoading();

			break;
		case -1:
			activity.showToast("缓存失败!");
			activity.hideLoading();
			break;
		}
	}
}
