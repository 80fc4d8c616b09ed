/*
 * Fills the account screen from the user info reply. Only a non-null body with status 1 is used.
 * Its data object supplies the nickname and signature, which are cached in preferences, and the
 * texts of several views. userType decides which badge icon and which text the money view shows.
 * Any other reply leaves the screen unchanged, and a JSONException is only printed.
 */
package com.quanevan.explorers.activity.mine;

import android.text.Html;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.quanevan.explorers.R;
import com.ixletro.engine.utils.DateUtil;
import com.ixletro.engine.utils.PreferencesUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends AjaxCallback<JSONObject> {
    final AccountManageActivity accountActivity;

    UserInfoCallback(AccountManageActivity accountActivity) {
        this.accountActivity = accountActivity;
    }

    @Override
    public void callback(String url, JSONObject json, AjaxStatus status) {
        try {
            // json is checked for null before getInt, so a missing reply does nothing instead of
            // throwing.
            if (json != null && json.getInt("status") == 1) {
                // getJSONObject throws when data is absent, which skips every update below. The
                // fields after it use optString, so a missing field does not throw.
                JSONObject jsonObject = json.getJSONObject("data");
                PreferencesUtil.putData("user_name", jsonObject.optString("nick"));
                PreferencesUtil.putData("user_sign", jsonObject.optString("sign"));
                this.accountActivity.nicknameText.setText(jsonObject.optString("name"));
                this.accountActivity.uidText.setText("" + jsonObject.optString("leve"));
                this.accountActivity.phoneText.setText(jsonObject.optString("leve_china"));
                this.accountActivity.signText.setText(jsonObject.optString("sign"));
                // groupName is parsed as HTML, so tags in it render as styling in the view.
                this.accountActivity.passwordText.setText(Html.fromHtml(jsonObject.optString("groupName")));
                if (jsonObject.optString("userType").equals("2")) {
                    this.accountActivity.moneyText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.btn140, 0, 0, 0);
                    // vipendtime is read as Unix seconds and shown in yyyy-MM-dd form.
                    this.accountActivity.moneyText.setText(DateUtil.formatUnixSeconds(jsonObject.optString("vipendtime"), "yyyy-MM-dd"));
                    this.accountActivity.avatarText.setText("");
                } else {
                    this.accountActivity.moneyText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.bg77, 0, 0, 0);
                    this.accountActivity.moneyText.setText("");
                    this.accountActivity.avatarText.setText("");
                }
                // userId takes the sign field, the same value shown in signText.
                this.accountActivity.userId = jsonObject.optString("sign");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
