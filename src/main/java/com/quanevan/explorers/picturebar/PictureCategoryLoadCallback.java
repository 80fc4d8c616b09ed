/*
 * Routes a 200 category reply to handleResponse; any other code shows the error overlay and closes
 * the dialog.
 */
package com.quanevan.explorers.picturebar;

import org.json.JSONObject;

import com.androidquery.callback.AjaxCallback;
import com.androidquery.callback.AjaxStatus;

class PictureCategoryLoadCallback
        extends AjaxCallback<JSONObject> {
    final PictureCategoryActivity activity;

    PictureCategoryLoadCallback(PictureCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void callback(String url, JSONObject object, AjaxStatus status) {

        if (status.getCode() == 200)
            activity.handleResponse(object);
        else {
            // There is no cache fallback here, unlike the offline path in initView.
            activity.errorOverlay.show();
            activity.dismissProgressDialog();
        }
    }

}
