/*
 * Fills ClassifyActivity.categories from a category list response, one map per category holding
 * its name and its tag array as JSON text, then refreshes activity.adapter. A null response toasts
 * a network failure, and a status other than 1 toasts the server's message.
 */
package com.quanevan.explorers.activity.book;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.quanevan.explorers.R;

/**
 * 分类列表回调
 */
class CategoryListCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {

	final ClassifyActivity activity;

	CategoryListCallback(ClassifyActivity activity) {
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
						JSONObject category = jsonArray.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						map.put("cate_name", category.optString("cate_name"));
						// getJSONArray throws on a missing "tag_c", which ends the loop; entries
						// added before it stay, but the adapter is not notified.
						map.put("tag_c", category.getJSONArray("tag_c").toString());

						activity.categories.add(map);
					}
				}
				if (activity.categories.size() > 0) {
					activity.adapter.notifyDataSetChanged();
				}
			} else {
				// getString throws when "msg" is absent, which lands in the catch with no toast.
				activity.showToast(obj.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
