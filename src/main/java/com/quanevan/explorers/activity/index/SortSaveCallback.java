/*
 * Rebuilds ChannelSortAdapter's rows from a channel_sort reply. Both lists are cleared before the
 * status check, so a reply with another status leaves them empty while loaded keeps its value. On
 * status 1, each new_sort entry adds its id and is_system to the parallel lists and a cursor row
 * of loop index and cid. The cursor is then swapped in, loaded is set and the PingIsAdd flag is
 * stored.
 */
package com.quanevan.explorers.activity.index;

import android.database.MatrixCursor;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.ixletro.engine.utils.PreferencesUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class SortSaveCallback extends AjaxCallback<JSONObject> {

  final ChannelSortAdapter adapter;

  SortSaveCallback(ChannelSortAdapter a) {
    adapter = a;
  }

  @Override
  public void callback(String url, JSONObject object, AjaxStatus status) {
    try {
      adapter.channelIds.clear();
      adapter.systemFlags.clear();
      if (object.getInt("status") == 1) {
        JSONArray dataArray = object.getJSONArray("new_sort");
        MatrixCursor cursor = new MatrixCursor(new String[] {"_id", "name"});
        for (int i = 0; i < dataArray.length(); i++) {
          adapter.channelIds.add(dataArray.getJSONObject(i).getString("id"));
          adapter.systemFlags.add(dataArray.getJSONObject(i).getString("is_system"));
          cursor.newRow().add(i).add(dataArray.getJSONObject(i).getString("cid"));
        }
        adapter.setCursor(cursor);
        adapter.loaded = true;
        PreferencesUtil.putData("PingIsAdd", true);
      } else {
        adapter.activity.showMessage(object.getString("msg"));
      }
    } catch (JSONException ex) {
      ex.printStackTrace();
    }
  }
}
