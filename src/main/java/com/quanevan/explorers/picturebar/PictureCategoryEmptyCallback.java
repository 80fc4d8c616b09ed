/*
 * Callback given to the category screen's error overlay; its onFinished does nothing, so nothing
 * the overlay reports through it triggers an action such as a reload.
 */
package com.quanevan.explorers.picturebar;

import com.quanevan.explorers.util.Callback;

class PictureCategoryEmptyCallback
        implements Callback {
    final PictureCategoryActivity activity;

    PictureCategoryEmptyCallback(PictureCategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinished() {

    }
}
