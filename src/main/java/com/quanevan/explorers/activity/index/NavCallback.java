/*
 * Loads the top navigation entries for IndexActivity. On HTTP 200 with status 1, it caches the raw
 * array under daohangJsonArray and rebuilds topChannels with one map per entry holding img_url,
 * url, title and id. It refreshes topAdapter when any entries are present, and a status other than
 * 1 toasts msg. Any HTTP 200 reply, even one that fails JSON parsing, goes on to
 * activity.loadChannels, so the bottom channels load after the navigation. Other codes show
 * errorDialog and stop there.
 */
package com.quanevan.explorers.activity.index;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class NavCallback extends AjaxCallback<JSONObject> {

  final IndexActivity activity;

  NavCallback(IndexActivity a) {
    activity = a;
  }

  @Override
  public void callback(String url, JSONObject object, AjaxStatus status) {
    if (status.getCode() == 200) {
      JSONArray dataArray = null;
      JSONObject dataobj = null;
      try {
        if (object.getInt("status") == 1) {
          dataArray = object.getJSONArray("data");
          activity.dataCache.putJSONArray("daohangJsonArray", dataArray);
          if (dataArray != null && dataArray.length() > 0) {
            // The list is cleared only when the new array has entries, so an empty data array
            // keeps the previous items on screen.
            activity.topChannels.clear();
            for (int i = 0; i < dataArray.length(); i++) {
              dataobj = dataArray.getJSONObject(i);

              Map<String, String> map = new HashMap<String, String>();
              map.put("img_url", dataobj.getString("img_url"));
              map.put("url", dataobj.getString("url"));
              map.put("title", dataobj.getString("title"));
              map.put("id", dataobj.getString("id"));
              // A repeated reply (a retry) replaces the top channels, cleared above.
              activity.topChannels.add(map);
            }
          }
          if (activity.topChannels.size() > 0) {
            activity.topAdapter.notifyDataSetChanged();
          }
        } else {
          activity.showToast(object.optString("msg"));
          activity.dismissProgress();
        }
      } catch (JSONException ex) {
        ex.printStackTrace();
        activity.dismissProgress();
      }
      activity.loadChannels();
    } else {
      activity.errorDialog.show();
      activity.dismissProgress();
    }
  }

}
