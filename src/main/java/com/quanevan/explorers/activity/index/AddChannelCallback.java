/*
 * Handles the server's reply to an add-channel request from PinDaoActivity. On status 1 it reloads
 * the channels, shows a non-cancelable dialog whose button finishes the activity, and stores the
 * PingIsAdd flag. Any other status shows the reply's msg as a toast.
 */
package com.quanevan.explorers.activity.index;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.quanevan.explorers.view.AlertDialogBuilder;
import com.ixletro.engine.utils.PreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AddChannelCallback extends AjaxCallback<JSONObject> {

  final PinDaoActivity activity;

  AddChannelCallback(PinDaoActivity a) {
    activity = a;
  }

  @Override
  public void callback(String url, JSONObject object, AjaxStatus status) {
    try {
      if (object.getInt("status") == 1) {
        activity.loadChannels();
        new AlertDialogBuilder(activity).build().setCancelable(false).setTitle("添加成功")
            .setMessage("请到频道首页查看")
            .setPositiveButton("确定", new CloseActivityListener(this)).show();
        PreferencesUtil.putData("PingIsAdd", true);
      } else {
        activity.showToast(object.getString("msg"));
      }
    } catch (JSONException ex) {
      // A reply without a status or msg key ends here and is only logged, so the user sees neither
      // a dialog nor a toast.
      ex.printStackTrace();
    }
  }

}
