/*
 * Fills PinDaoActivity's channel list from the server reply. On status 1, each data entry becomes
 * a map of ten fields, which is appended to activity.channels. The fields are read with optString,
 * so a missing field is stored as an empty string rather than throwing. A null reply or a JSON
 * error shows the no-data toast, and a status other than 1 adds nothing. channelAdapter is
 * notified on every path, errors included.
 */
package com.quanevan.explorers.activity.index;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PinDaoListCallback extends AjaxCallback<JSONObject> {

  final PinDaoActivity activity;

  PinDaoListCallback(PinDaoActivity a) {
    activity = a;
  }

  @Override
  public void callback(String url, JSONObject object, AjaxStatus status) {
    try {
      if (object == null) {
        // No reply (a network error or timeout) gets the same toast as a reply without data.
        activity.showToast("该频道没有数据");
      } else if (object.getInt("status") == 1) {
        JSONArray dataArray = object.getJSONArray("data");
        if (dataArray != null && dataArray.length() > 0) {
          for (int i = 0; i < dataArray.length(); i++) {
            JSONObject dataobj = dataArray.getJSONObject(i);
            Map<String, String> map = new HashMap<String, String>();
            map.put("id", dataobj.optString("id"));
            map.put("name", dataobj.optString("name"));
            map.put("img_url", dataobj.optString("img_url"));
            map.put("sort", dataobj.optString("sort"));
            map.put("status", dataobj.optString("status"));
            map.put("create_time", dataobj.optString("create_time"));
            map.put("add_uid", dataobj.optString("add_uid"));
            map.put("is_system", dataobj.optString("is_system"));
            map.put("small_img_url", dataobj.optString("small_img_url"));
            map.put("tag", dataobj.optString("tag"));
            // channels is not cleared here, so these rows are added after any rows already
            // present.
            activity.channels.add(map);
          }
        }
      }
    } catch (JSONException ex) {
      ex.printStackTrace();
      activity.showToast("该频道没有数据");

    }
    activity.channelAdapter.notifyDataSetChanged();
  }

}
