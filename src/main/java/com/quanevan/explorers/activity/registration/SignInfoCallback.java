package com.quanevan.explorers.activity.registration;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies the is_sign reply to the sign-in screen and caches it so showSignInfo can use it
 * offline.
 */
class SignInfoCallback
  extends AjaxCallback<JSONObject>
{
  final RegistrationActivity activity;
  
  SignInfoCallback(RegistrationActivity paramRegistrationActivity)
  {
    this.activity = paramRegistrationActivity;
  }
  
  @Override
  public void callback(String paramString, JSONObject paramJSONObject, AjaxStatus paramAjaxStatus)
  {
    // Cached before any checks, so whatever reply arrived becomes the offline copy, even one with
    // a non-1 status. No reply (a network or server error) only ends the loading.
    if (paramJSONObject == null) { this.activity.hideLoading(); return; }
    this.activity.cacheStore.putJSONObject("regInfoJSONObject", paramJSONObject);
    try
    {
      // status 1 shows the signed label and button; any other value shows the sign button.
      if (paramJSONObject.getInt("status") == 1)
      {
        this.activity.unsignedLabel.setVisibility(8);
        this.activity.signedLabel.setVisibility(0);
        this.activity.signButton.setVisibility(8);
        this.activity.signedButton.setVisibility(0);
      }
      else
      {
        this.activity.unsignedLabel.setVisibility(0);
        this.activity.signedLabel.setVisibility(8);
        this.activity.signButton.setVisibility(0);
        this.activity.signedButton.setVisibility(8);
      }
      JSONObject localData = paramJSONObject.getJSONObject("data");
      JSONObject localLevel = paramJSONObject.getJSONObject("lev");
      this.activity.userNameText.setText(localData.optString("user_name"));
      this.activity.levelText.setText("LV." + localData.optString("leve"));
      this.activity.levelNameText.setText(localData.optString("leve_china"));
      this.activity.signedLabel.setText(localData.optString("sign_rank"));
      this.activity.unsignedLabel.setText(localData.optString("sign_rank"));
      this.activity.signStreakText.setText(localData.optString("sign_con_sum"));
      // A last_sign of "0" means no sign-in yet and shows a prompt instead of the value.
      if (localData.optString("last_sign").equals("0")) {
        this.activity.lastSignText.setText("您还没签到呢！");
      } else {
        this.activity.lastSignText.setText(localData.optString("last_sign") + " !");
      }
      this.activity.signTotalText.setText(localData.optString("sign_sum"));
      this.activity.nextLevelText.setText(localLevel.optString("next_lev"));
      this.activity.vipText.setText(localLevel.optString("vip"));
      this.activity.nextLevelPercentText.setText(localLevel.optString("next_lev_b") + "%");
      this.activity.vipPercentText.setText(localLevel.optString("vip_b") + "%");
      this.activity.nextLevelProgress.setProgress(localLevel.optInt("next_lev_b"));
      // Same formula as showSignInfo: a vip of 95 gives progress 1000.
      this.activity.vipProgress.setProgress(1095 - localLevel.optInt("vip"));
    }
    catch (JSONException localJSONException)
    {
      localJSONException.printStackTrace();
    }
    // Runs after a JSON parse error too, so the loading started by loadBanner always ends here.
    this.activity.hideLoading();
  }
}
