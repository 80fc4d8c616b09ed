/*
 * Handles the sign request's reply. Status 1 shows a success toast and reloads sign info, and -1
 * shows the already-signed toast. Any other status, or a parse error, shows nothing.
 */
package com.quanevan.explorers.activity.registration;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

class SignCallback
  extends AjaxCallback<JSONObject>
{
  final RegistrationActivity activity;
  
  SignCallback(RegistrationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void callback(String url, JSONObject json, AjaxStatus status)
  {
    if (json == null)
    {
      this.activity.showToast("获取数据失败");
      return;
    }
    try
    {
      if (json.getInt("status") == 1)
      {
        this.activity.showToast("签到成功~");
        this.activity.loadSignInfo();
        return;
      }
      if (json.getInt("status") == -1) {
        this.activity.showToast("您已经签到了，请明天再来~");
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
  }
}
