/*
 * Forwards whatever reply object arrives, null included, to XinWenActivity.handleResponse without
 * looking at the status.
 */
package com.quanevan.explorers.activity.index;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONObject;

class XinWenCallback extends AjaxCallback<JSONObject> {

  final XinWenActivity activity;

  XinWenCallback(XinWenActivity a) {
    activity = a;
  }

  @Override
  public void callback(String url, JSONObject object, AjaxStatus status) {
    activity.handleResponse(object);
  }

}
