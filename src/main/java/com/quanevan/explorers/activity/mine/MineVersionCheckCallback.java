/*
 * Handles the version-check reply for the mine screen. On integer status 1, it reads version_sn,
 * version_url and is_update from "data", and msg as the changelog. It then replaces the activity's
 * updater with a new AppUpdater and shows the update prompt. Any other status shows msg.
 */
package com.quanevan.explorers.activity.mine;

import com.quanevan.explorers.util.AppUpdater;
import org.json.JSONObject;

class MineVersionCheckCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {

    private final MineActivity mineActivity;

    MineVersionCheckCallback(MineActivity activity) {
        mineActivity = activity;
    }

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {

        // Any exception, including one from a null reply or a missing data object, is caught and
        // only logged, so neither a prompt nor a toast appears.
        try {
            if (json.getInt("status") == 1) {
                String versionCode = json.getJSONObject("data").optString("version_sn");// 版本号
                String content = json.optString("msg");// 更新日志
                String downLoadUrl = json.getJSONObject("data").optString("version_url");// 更新地址
                String updateTag = json.getJSONObject("data").optString("is_update");
                mineActivity.updater = new AppUpdater(mineActivity);
                mineActivity.updater.showUpdateAndCancelPrevious(downLoadUrl, content, versionCode, updateTag);
            } else {
                mineActivity.showToast(json.optString("msg"));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
