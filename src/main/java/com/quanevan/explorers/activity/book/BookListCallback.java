/*
 * Turns a book list response for CategoryActivity into one string map per book and appends the
 * maps to activity.results, which activity.adapter displays. A null response toasts a network
 * failure. A status other than 1, or an empty "data" array, toasts that no books were found.
 */
package com.quanevan.explorers.activity.book;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.quanevan.explorers.R;

/**
 * 书籍分类详情回调
 */
class BookListCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {
	final CategoryActivity activity;

	BookListCallback(CategoryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(String url, JSONObject obj, com.androidquery.callback.AjaxStatus status) {
		try {
			if (obj == null) {
				// A failed request (network error, no answer) brings no JSON.
				activity.showToast(activity.getString(R.string.network_failure_toast));
			} else if (obj.getInt("status") == 1) {
				JSONArray jsonArray = obj.getJSONArray("data");

				if (jsonArray != null && jsonArray.length() > 0) {
					for (int i = 0; i < jsonArray.length(); i++) {
						JSONObject book = jsonArray.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						// optString gives "" for an absent key, so a missing field becomes an
						// empty string rather than an error.
						map.put("id", book.optString("id"));
						map.put("book_name", book.optString("book_name"));
						map.put("author", book.optString("author"));
						map.put("publish_man",
								book.optString("publish_man"));
						map.put("introduce",
								book.optString("introduce"));
						// Keeps the text before the first space: "a b" gives "a", and an empty
						// t_idc gives "".
						map.put("t_id", book.optString("t_idc").split(" ")[0]);
						map.put("img_url", book.optString("img_url"));
						map.put("file_url", book.optString("file_url"));
						map.put("status", book.optString("status"));
						map.put("sort", book.optString("sort"));
						map.put("create_time",
								book.optString("create_time"));
						map.put("size", book.optString("size"));
						map.put("is_recom", book.optString("is_recom"));
						map.put("download", book.optString("download"));

						// Rows are appended without clearing, so repeated responses add to the
						// rows already there.
						activity.results.add(map);
					}
				} else {
					activity.showToast("没有找到相应的书籍");
				}
				// Refreshes only when there is something to show.
				if (activity.results.size() > 0) {
					activity.adapter.notifyDataSetChanged();
				}
			} else {
				activity.showToast("没有找到相应的书籍");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
