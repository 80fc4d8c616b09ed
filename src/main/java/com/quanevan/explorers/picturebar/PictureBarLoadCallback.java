/*
 * Receives one page of picture groups: a 200 reply goes to handleResponse, and any other code
 * closes the dialog and shows a network error.
 */
package com.quanevan.explorers.picturebar;

import org.json.JSONObject;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;
import com.quanevan.explorers.R;

class PictureBarLoadCallback
        extends AjaxCallback<JSONObject> {
    final PictureBarActivity activity;

    PictureBarLoadCallback(PictureBarActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    /**
     * The mode loadPage was called with, where 1 means pull-up; it picks which refresh animation
     * to end.
     */
    final int mode;

    @Override
    public void callback(String url, JSONObject object, AjaxStatus status) {

        if (status.getCode() == 200) {
            activity.handleResponse(object);

        } else {
            activity.dismissProgressDialog();
            activity.showToast(activity.getString(R.string.network_internal_errot));
        }
        // This runs after either branch, so the pull animation ends even when the request failed.
        if (mode == 1) {
            activity.refreshView.onPullUpRefreshComplete();

        } else {
            activity.refreshView.onPullDownRefreshComplete();

        }
    }

}
