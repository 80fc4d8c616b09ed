/*
 * Loads the shelf reply into MyBookShelfActivity. A null reply shows a network toast, and a status
 * other than 1 shows an empty-shelf hint. Status 1 caches the raw "data" array and appends one map
 * per entry, built from its nested "book" object. The adapter is then notified.
 */
package com.quanevan.explorers.activity.book;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.quanevan.explorers.R;
import com.ixletro.engine.utils.Logger;

class MyBookShelfLoadCallback extends AjaxCallback<JSONObject> {
	final MyBookShelfActivity activity;

	MyBookShelfLoadCallback(MyBookShelfActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		try {
			if (json == null) {
				// A failed request (no network, timeout) brings no JSON.
				activity.showToast(activity.getString(R.string.network_failure_toast));
			} else if (json.getInt("status") == 1) {
				JSONArray array = json.getJSONArray("data");
				Logger.debug("book", "result:" + array);
				// Caching comes before parsing, so the array is stored even if a later entry fails
				// to parse.
				activity.shelfCache.putJSONArray("bookshelfinfoJSONObject", array);
				if (array != null && array.length() > 0) {
					for (int j = 0; j < array.length(); j++) {
						// Each element must hold a "book" object; otherwise getJSONObject throws,
						// the loop stops, and the adapter is not notified because the catch skips
						// that call.
						JSONObject book = array.getJSONObject(j).getJSONObject("book");
						Map<String, String> map = new HashMap<String, String>();
						map.put("id", book.optString("id"));
						map.put("book_name", book.optString("book_name"));
						map.put("img_url", book.optString("img_url"));
						map.put("download", book.optString("download"));
						map.put("status", book.optString("status"));
						activity.listArray.add(map);
					}
				}
			} else {
				activity.showToast("您的书架还有没书哦，赶紧添加吧~");
			}
			// This runs on every branch, so the list redraws even when the server reports no
			// books.
			activity.adapter.notifyDataSetChanged();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
