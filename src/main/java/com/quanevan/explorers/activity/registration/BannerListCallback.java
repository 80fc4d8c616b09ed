package com.quanevan.explorers.activity.registration;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Caches the banner list, builds the banner, then always moves on to loading sign info.
 */
class BannerListCallback
  extends AjaxCallback<JSONObject>
{
  final RegistrationActivity activity;
  
  BannerListCallback(RegistrationActivity paramRegistrationActivity)
  {
    this.activity = paramRegistrationActivity;
  }
  
  @Override
  public void callback(String paramString, JSONObject paramJSONObject, AjaxStatus paramAjaxStatus)
  {
    try
    {
      if (paramJSONObject != null && paramJSONObject.getInt("status") == 1)
      {
        JSONArray localJSONArray = paramJSONObject.getJSONArray("data");
        // Stored raw before parsing, so an offline start can rebuild the banner from it.
        this.activity.cacheStore.putJSONArray("regBanJsonArray", localJSONArray);
        if ((localJSONArray != null) && (localJSONArray.length() > 0))
        {
          int i = 0;
          while (i < localJSONArray.length())
          {
            // Here title is required as well. A missing field ends the loop through JSONException;
            // entries already added stay, and buildBanner is not called.
            JSONObject localJSONObject = localJSONArray.getJSONObject(i);
            HashMap localHashMap = new HashMap();
            localHashMap.put("img_url", localJSONObject.getString("img_url"));
            localHashMap.put("url", localJSONObject.getString("url"));
            localHashMap.put("introduce", localJSONObject.getString("introduce"));
            localHashMap.put("sort", localJSONObject.getString("sort"));
            localHashMap.put("title", localJSONObject.getString("title"));
            this.activity.bannerData.add(localHashMap);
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
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    // Runs after a non-1 status or a parse error too, so sign info, and SignInfoCallback's
    // hideLoading, always follow.
    this.activity.loadSignInfo();
  }
}
