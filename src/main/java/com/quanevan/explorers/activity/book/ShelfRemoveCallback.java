/*
 * Handles the result of removing a book from the shelf. Status 1 shows the read button, hides the
 * cache button, calls removeFromShelf with the bookId given at construction, sets "shelf" to true
 * and shows a confirmation that cannot be cancelled. Any other status shows the server's "msg",
 * and a missing "status" key is only printed.
 */
package com.quanevan.explorers.activity.book;

import android.view.View;

import org.json.JSONException;
import org.json.JSONObject;

import com.quanevan.explorers.view.AlertDialogBuilder;
import com.ixletro.engine.utils.PreferencesUtil;

class ShelfRemoveCallback extends com.androidquery.callback.AjaxCallback<JSONObject> {
    final IntroActivity activity;
    final String bookId;

    ShelfRemoveCallback(IntroActivity activity, String bookId) {
        this.activity = activity;
        this.bookId = bookId;
    }

    @Override
    public void callback(String url, JSONObject json, com.androidquery.callback.AjaxStatus status) {
        try {
            if (json.getInt("status") == 1) {
                this.activity.readButton.setVisibility(View.VISIBLE);
                this.activity.cacheButton.setVisibility(View.GONE);
                this.activity.removeFromShelf(this.bookId);
                // It is set to true on removal just as it is on adding, so its value does not say
                // whether this book is on the shelf.
                PreferencesUtil.putData("shelf", Boolean.valueOf(true));
                new AlertDialogBuilder(this.activity).builder()
                        .setCancelable(false).setMessage("已从书架移除！")
                        .setPositiveButton("确定", new ShelfRemoveDialogListener(this))
                        .show();
            } else {
                this.activity.showMessage(json.optString("msg"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
