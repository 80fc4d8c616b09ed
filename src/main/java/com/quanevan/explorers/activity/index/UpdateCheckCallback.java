/*
 * Acts on the app-update check reply for IndexActivity. It first logs the status's error, message,
 * redirect and code. A status 1 reply then reads version_sn, version_url and is_update from data
 * plus the top-level msg, and stores a new AppUpdater on the activity. Those values go to
 * prepareUpdate on Wi-Fi and to showUpdateAndCancelPrevious otherwise. Any exception, including
 * one from a null reply, is only printed.
 */
package com.quanevan.explorers.activity.index;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.quanevan.explorers.util.AppUpdater;
import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.NetworkUtil;

import org.json.JSONObject;

class UpdateCheckCallback extends AjaxCallback<JSONObject> {

  final IndexActivity activity;

  UpdateCheckCallback(IndexActivity a) {
    activity = a;
  }

  @Override
  public void callback(String url, JSONObject object, AjaxStatus status) {
    Logger.log("Error == " + status.getError());
    Logger.log("message ==  " + status.getMessage());
    Logger.log("redirect ==  " + status.getRedirect());
    Logger.log("code ==  " + status.getCode());
    try {
      if (object.getInt("status") == 1) {
        final String versionNew = object.getJSONObject("data")
            .optString("version_sn");
        final String msg = object.optString("msg");
        final String uri = object.getJSONObject("data").optString("version_url");
        final String typeForce = object.getJSONObject("data").optString("is_update");
        activity.appHelper = new AppUpdater(activity);
        if (NetworkUtil.isWifiConnected(activity)) {
          activity.appHelper.prepareUpdate(uri, msg, versionNew, typeForce);
        } else {
          activity.appHelper.showUpdateAndCancelPrevious(uri, msg, versionNew, typeForce);
        }
      }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
  }

}
