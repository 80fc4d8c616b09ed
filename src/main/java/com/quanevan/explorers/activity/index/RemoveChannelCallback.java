/*
 * Handles the channel_del reply for ChannelSortAdapter. Status 1 shows a non-cancelable dialog
 * whose button finishes the activity, and any other status shows msg. Both paths call
 * moveChannel(0, 0), which posts a channel_sort request; that reply rebuilds the adapter's cursor
 * from the server's new_sort order.
 */
package com.quanevan.explorers.activity.index;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.quanevan.explorers.view.AlertDialogBuilder;

import org.json.JSONException;
import org.json.JSONObject;

class RemoveChannelCallback extends AjaxCallback<JSONObject> {

  final ChannelSortAdapter adapter;

  RemoveChannelCallback(ChannelSortAdapter a) {
    adapter = a;
  }

  @Override
  public void callback(String url, JSONObject object, AjaxStatus status) {
    try {
      if (object.getInt("status") == 1) {
        new AlertDialogBuilder(adapter.activity).build().setCancelable(false).setTitle("删除成功")
            .setMessage("请到频道首页查看")
            .setPositiveButton("确定", new RemoveDoneListener(this)).show();
        adapter.moveChannel(0, 0);
      } else {
        adapter.moveChannel(0, 0);
        adapter.activity.showMessage(object.getString("msg"));
      }
    } catch (JSONException ex) {
      ex.printStackTrace();
    }
  }

}
