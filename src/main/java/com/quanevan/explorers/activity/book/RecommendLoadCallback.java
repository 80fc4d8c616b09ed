/*
 * Parses the recommend reply into RecommendActivity.items, one map of string fields per "data"
 * entry, appended after existing entries. A null reply shows a network toast and stops. A status
 * other than 1 shows the server "msg". The adapter is notified only when items is non-empty
 * afterwards.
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

class RecommendLoadCallback extends AjaxCallback<JSONObject> {
	final RecommendActivity activity;

	RecommendLoadCallback(RecommendActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {
		try {
			if (json == null) {
				// A failed request (no network, timeout) brings no JSON.
				activity.showToast(activity.getString(R.string.network_failure_toast));
				// Returning here keeps the status parsing below from dereferencing the null reply.
				return;
			}
			//解析json
			int code = json.getInt("status");
			if (code == 1) {
				JSONArray array = json.getJSONArray("data");
				if (array != null && array.length() > 0) {
					for (int j = 0; j < array.length(); j++) {
						JSONObject item = array.getJSONObject(j);
						Logger.debug("book", "data:" + item);
						Map<String, String> map = new HashMap<String, String>();
						map.put("id", item.optString("id"));
						map.put("book_name", item.optString("book_name"));
						map.put("author", item.optString("author"));
						map.put("publish_man", item.optString("publish_man"));
						map.put("introduce", item.optString("introduce"));
						String t_id = item.optString("t_idc");
						// Only the text before the first space of "t_idc" is kept, stored under
						// the key t_id; e.g. "12 34" gives "12", and a value with no space is kept
						// whole.
						map.put("t_id", t_id.split(" ")[0]);
						map.put("img_url", item.optString("img_url"));
						map.put("file_url", item.optString("file_url"));
						map.put("status", item.optString("status"));
						map.put("sort", item.optString("sort"));
						map.put("create_time", item.optString("create_time"));
						map.put("size", item
								.optString("size"));
						map.put("is_recom", item.optString("is_recom"));
						map.put("download", item.optString("download"));
						activity.items.add(map);
					}
				}
				// The check covers the whole list, so a reply with no entries still refreshes when
				// earlier loads left items; a parse error thrown above skips the refresh.
				if (activity.items.size() > 0) {
					activity.adapter.notifyDataSetChanged();
				}
			} else {
				activity.showToast(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
