/*
 * Handler for taps on the popup's parent layout: it closes the popup and clears the content
 * animation, like cancel does.
 */
package com.ixletro.engine.picker;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final PhotoPickActivity activity;

    DismissClickListener(PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.popupContent.clearAnimation();
    }
}
