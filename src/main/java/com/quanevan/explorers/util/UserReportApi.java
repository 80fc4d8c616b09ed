/*
 * Sends two JSON reports to ApiUrls.defaultUrl through JsonRequester, each naming its action in
 * the "v" field. No result is returned to the caller.
 */
package com.quanevan.explorers.util;

import android.content.Context;

import com.ixletro.engine.request.json.JsonRequester;
import com.ixletro.engine.utils.PackageInfoUtil;
import com.ixletro.engine.utils.PreferencesUtil;
import com.ixletro.engine.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class UserReportApi {

    public static void postUserMod(int auid, int type, String tid) {
        JSONObject json = new JSONObject();
        // Without a stored uid the method returns before sending anything.
        if (StringUtils.isBlank(PreferencesUtil.getData("uid", "").toString())) {
            return;
        }
        try {
            json.put("v", "app_user_mod");
            json.put("uid", PreferencesUtil.getData("uid", ""));
            // Numbers are sent as strings here, and a null tid becomes "null".
            json.put("auid", auid + "");
            json.put("type", type + "");
            json.put("tid", tid + "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        new JsonRequester().request(ApiUrls.defaultUrl, json, new SilentApiCallback());
    }

    public static void postLoginRegister(Context ctx, int type) {
        JSONObject json = new JSONObject();
        try {
            // Unlike postUserMod, this report is sent even when uid is empty, and its type stays
            // numeric.
            json.put("v", "app_user_loginreg");
            json.put("uid", PreferencesUtil.getData("uid", ""));
            json.put("midcode", PackageInfoUtil.getDeviceId(ctx));
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is only logged by CountLogCallback.
        new JsonRequester().request(ApiUrls.defaultUrl, json, new CountLogCallback());
    }

}
