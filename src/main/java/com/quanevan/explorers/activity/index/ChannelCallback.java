/*
 * Turns the server's channel list into rows for IndexActivity's bottom grid. On HTTP 200 with
 * status 1, it caches the raw data array under channelJsonArray and copies nine string fields of
 * each entry into a map that is appended to bottomChannels. It then builds a new StatusAdapter
 * over that list and binds it to bottomGrid. A status other than 1 shows msg as a toast, and a
 * code other than 200 shows errorDialog. The progress indicator is dismissed at the end on every
 * path.
 */
package com.quanevan.explorers.activity.index;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.HashMap;
import java.util.Map;

import com.quanevan.explorers.adapter.StatusAdapter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ChannelCallback extends AjaxCallback<JSONObject> {

  final IndexActivity activity;

  ChannelCallback(IndexActivity a) {
    activity = a;
  }

  @Override
  public void callback(String url, JSONObject object, AjaxStatus status) {
    if (status.getCode() == 200) {
      JSONArray dataArray;
      JSONObject dataobj;
      try {
        if (object.getInt("status") == 1) {
          dataArray = object.getJSONArray("data");
          activity.dataCache.putJSONArray("channelJsonArray", dataArray);
          if (dataArray != null && dataArray.length() > 0) {
            for (int i = 0; i < dataArray.length(); i++) {
              dataobj = dataArray.getJSONObject(i);

              Map<String, String> map2 = new HashMap<String, String>();
              map2.put("img_url", dataobj.getString("img_url"));
              map2.put("id", dataobj.getString("id"));
              map2.put("name", dataobj.getString("name"));
              map2.put("sort", dataobj.getString("sort"));
              map2.put("status", dataobj.getString("status"));
              map2.put("create_time", dataobj.getString("create_time"));
              map2.put("add_uid", dataobj.getString("add_uid"));
              map2.put("is_system", dataobj.getString("is_system"));
              map2.put("tag", dataobj.getString("tag"));
              // bottomChannels is not cleared here, so these rows follow whatever the list already
              // held, and the new adapter shows all of them.
              activity.bottomChannels.add(map2);
            }
          }
          activity.bottomAdapter = new StatusAdapter(activity.context, activity.bottomChannels);
          activity.bottomGrid.setAdapter(activity.bottomAdapter);
          activity.bottomAdapter.notifyDataSetChanged();
        } else {
          activity.showToast(object.optString("msg"));
        }
      } catch (JSONException ex) {
        activity.dismissProgress();
        ex.printStackTrace();

      }
    } else {
      activity.errorDialog.show();
    }
    activity.dismissProgress();
  }

}
