/*
 * Fills the add screen's pluginList from a server reply, turning each "data" entry into a map of
 * id, name, img_url and simg_url and appending it after existing entries. A null reply shows a
 * network toast, and a status other than 1 shows the server "msg". The adapter is notified in
 * every case, even after a parse error.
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

class AddNewAdtCategoryCallback extends AjaxCallback<JSONObject> {
	final AddNewAdtActivity activity;

	AddNewAdtCategoryCallback(AddNewAdtActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void callback(String url, JSONObject json, AjaxStatus status) {

		try {
			if (json == null) {
				// A failed request (network error, no answer) brings no JSON.
				activity.showToast(activity.getString(R.string.network_failure_toast));
			} else if (json.getInt("status") == 1) {
				JSONArray array = json.getJSONArray("data");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						// A non-object element throws, which stops the loop but keeps the rows
						// already added.
						JSONObject object = array.getJSONObject(i);
						Map<String, String> map = new HashMap<String, String>();
						// optString does not throw for missing keys, so an incomplete entry still
						// adds a row.
						map.put("id", object.optString("id"));
						map.put("name", object.optString("name"));
						map.put("img_url", object.optString("img_url"));
						map.put("simg_url", object.optString("simg_url"));
						// Entries are appended, not replaced, so a second load into an uncleared
						// list repeats them.
						activity.pluginList.add(map);
					}
				}
			} else {
				activity.showToast(json.getString("msg"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		activity.pluginAdapter.notifyDataSetChanged();
	}
}
