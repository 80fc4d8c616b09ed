/*
 * Receives a book's detail response for IntroActivity. On status 1 it caches the "data" array in
 * the activity's local store under the "bookid" intent extra, and shows the read or cache button
 * according to "is_add". It also fills the cover, text views, fileUrl and bookName from the
 * entries. On any other status it toasts the server message, and either way the loading dialog is
 * hidden.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书籍详情回调
 */
class BookDetailCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {
	final IntroActivity activity;

	BookDetailCallback(IntroActivity activity){
		this.activity=activity;
	}
	@Override
	public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {
		try {
			if (json.getInt("status") == 1) {
				JSONArray data = json.getJSONArray("data");
				activity.bookLocalStore.putJSONArray(activity.getIntent().getStringExtra("bookid"), data);
				// is_add 0 shows the read button and hides the cache button, and 1 does the
				// reverse; any other value leaves both as they were.
				if (json.getInt("is_add") == 0) {
					activity.readButton.setVisibility(View.VISIBLE);
					activity.cacheButton.setVisibility(View.GONE);
				} else if (json.getInt("is_add") == 1) {
					activity.readButton.setVisibility(View.GONE);
					activity.cacheButton.setVisibility(View.VISIBLE);
				}
				// Every entry writes the same views and fields, so with several entries the last
				// one wins.
				if (data != null && data.length() > 0) {
					for (int i = 0; i < data.length(); i++) {
						JSONObject book = data.getJSONObject(i);
						activity.aq.id(activity.coverView)
								.image(book.getString("img_url"));// 加载封面图
						activity.nameView
								.setText(book.getString("book_name"));
						activity.authorView
								.setText(book.getString("author"));
						activity.categoryView.setText(book
								.getString("t_idc"));
						activity.statusView
								.setText(book.getString("status"));
						// The four spaces indent the first line of the introduction.
						activity.introView.setText("    "
								+ book.getString("introduce"));
						activity.fileUrl = book.getString("file_url");
						activity.bookName = book.getString("book_name");
					}
				}
			} else {
				// optString yields an empty string when "msg" is absent.
				activity.showToast(json.optString("msg"));
			}
			activity.hideLoading();
		} catch (Exception e) {
			// Also a null json (no answer), so the loading dialog closes.
			e.printStackTrace();
			activity.hideLoading();
		}
	}
}
