/*
 * Opens the category picker for a result, with request code 1000.
 */
package com.quanevan.explorers.picturebar;

import android.content.Intent;
import android.view.View;

/**
 * 打开'分类'
 */
class PictureBarOpenClickListener
        implements View.OnClickListener {
    final PictureBarActivity activity;

    PictureBarOpenClickListener(PictureBarActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        // The request code is not checked when the result arrives; only a non-null returned intent
        // matters.
        activity.startActivityForResult(new Intent(activity, PictureCategoryActivity.class), 1000);
    }
}
