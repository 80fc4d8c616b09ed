/*
 * Handles the banner-list reply for RegistrationActivity. On status 1 it caches the raw data
 * array, turns each entry into a string map in bannerData and builds the banner. Whatever the
 * outcome, it then calls loadSignInfo, so the sign-info request always follows the banner request.
 */
package com.quanevan.explorers.activity.registration;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class BannerListCallback
  extends AjaxCallback<JSONObject>
{
  final RegistrationActivity activity;
  
  BannerListCallback(RegistrationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void callback(String url, JSONObject json, AjaxStatus status)
  {
    try
    {
      if (json != null && json.getInt("status") == 1)
      {
        JSONArray data = json.getJSONArray("data");
        // The array is cached before its entries are checked, so an empty array also replaces the
        // offline copy.
        this.activity.cacheStore.putJSONArray("regBanJsonArray", data);
        if ((data != null) && (data.length() > 0))
        {
          int i = 0;
          while (i < data.length())
          {
            JSONObject entry = data.getJSONObject(i);
            HashMap item = new HashMap();
            // getString throws on a missing key, which ends the loop and skips buildBanner, while
            // earlier entries stay in bannerData.
            item.put("img_url", entry.getString("img_url"));
            item.put("url", entry.getString("url"));
            item.put("introduce", entry.getString("introduce"));
            item.put("sort", entry.getString("sort"));
            item.put("title", entry.getString("title"));
            this.activity.bannerData.add(item);
            i += 1;
          }
          this.activity.buildBanner();
        }
      }
      else
      {
        this.activity.showToast("获取数据失败");
      }
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    this.activity.loadSignInfo();
  }
}
