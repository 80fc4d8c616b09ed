/*
 * Handles the is_sign reply. It caches the reply for the offline path, switches between the signed
 * and unsigned label and button pairs by status, and fills the name, level, streak, totals and two
 * progress bars. hideLoading runs whether or not parsing succeeds, which closes the indicator
 * loadBanner opened.
 */
package com.quanevan.explorers.activity.registration;

import android.view.View;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

import org.json.JSONException;
import org.json.JSONObject;

class SignInfoCallback
  extends AjaxCallback<JSONObject>
{
  final RegistrationActivity activity;
  
  SignInfoCallback(RegistrationActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void callback(String url, JSONObject json, AjaxStatus status)
  {
    // Cached before any checks, so whatever reply arrived becomes the offline copy, even one with
    // a non-1 status. No reply (a network or server error) only ends the loading.
    if (json == null) { this.activity.hideLoading(); return; }
    this.activity.cacheStore.putJSONObject("regInfoJSONObject", json);
    try
    {
      if (json.getInt("status") == 1)
      {
        this.activity.unsignedLabel.setVisibility(View.GONE);
        this.activity.signedLabel.setVisibility(View.VISIBLE);
        this.activity.signButton.setVisibility(View.GONE);
        this.activity.signedButton.setVisibility(View.VISIBLE);
      }
      else
      {
        this.activity.unsignedLabel.setVisibility(View.VISIBLE);
        this.activity.signedLabel.setVisibility(View.GONE);
        this.activity.signButton.setVisibility(View.VISIBLE);
        this.activity.signedButton.setVisibility(View.GONE);
      }
      // A missing data or lev object throws here, and the catch then skips every text and bar
      // update, though the status-based visibility above stays applied.
      JSONObject data = json.getJSONObject("data");
      JSONObject level = json.getJSONObject("lev");
      this.activity.userNameText.setText(data.optString("user_name"));
      this.activity.levelText.setText("LV." + data.optString("leve"));
      this.activity.levelNameText.setText(data.optString("leve_china"));
      this.activity.signedLabel.setText(data.optString("sign_rank"));
      this.activity.unsignedLabel.setText(data.optString("sign_rank"));
      this.activity.signStreakText.setText(data.optString("sign_con_sum"));
      // A last_sign of "0" shows a fixed message instead of "0 !".
      if (data.optString("last_sign").equals("0")) {
        this.activity.lastSignText.setText("您还没签到呢！");
      } else {
        this.activity.lastSignText.setText(data.optString("last_sign") + " !");
      }
      this.activity.signTotalText.setText(data.optString("sign_sum"));
      this.activity.nextLevelText.setText(level.optString("next_lev"));
      this.activity.vipText.setText(level.optString("vip"));
      this.activity.nextLevelPercentText.setText(level.optString("next_lev_b") + "%");
      this.activity.vipPercentText.setText(level.optString("vip_b") + "%");
      // next_lev_b feeds both the percent text and the first bar, so the bar's value equals the
      // shown percentage number.
      this.activity.nextLevelProgress.setProgress(level.optInt("next_lev_b"));
      // The second bar is set to 1095 minus vip, so a vip of 95 gives 1000 and a missing vip gives
      // 1095.
      this.activity.vipProgress.setProgress(1095 - level.optInt("vip"));
    }
    catch (JSONException e)
    {
      e.printStackTrace();
    }
    this.activity.hideLoading();
  }
}
