/*
 * Cancel button handler of the picker popup: it closes the popup and clears its content animation
 * without starting any pick.
 */
package com.ixletro.engine.picker;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PhotoPickActivity activity;

    CancelClickListener(PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.popupWindow.dismiss();
        activity.popupContent.clearAnimation();
    }
}
