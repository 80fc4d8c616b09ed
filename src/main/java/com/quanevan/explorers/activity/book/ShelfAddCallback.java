/*
 * Handles the result of adding a book to the shelf from IntroActivity. Status 1 hides the read
 * button, shows the cache button, sets the "shelf" preference to true and shows a confirmation
 * that cannot be cancelled. Any other status shows the server's "msg". A missing "status" key is
 * caught and only printed.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.quanevan.explorers.view.AlertDialogBuilder;
import com.ixletro.engine.utils.PreferencesUtil;

class ShelfAddCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {
    final IntroActivity activity;

    ShelfAddCallback(IntroActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {
        try {
            if (json.getInt("status") == 1) {
                this.activity.readButton.setVisibility(View.GONE);
                this.activity.cacheButton.setVisibility(View.VISIBLE);
                // ShelfRemoveCallback also sets this to true, so the value does not record whether
                // this book is on the shelf.
                PreferencesUtil.putData("shelf", Boolean.valueOf(true));
                new AlertDialogBuilder(this.activity).builder()
                        .setCancelable(false).setMessage("已添加至我的书架！")
                        .setPositiveButton("确定", new ShelfAddDialogListener(this))
                        .show();
            } else {
                this.activity.showMessage(json.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
