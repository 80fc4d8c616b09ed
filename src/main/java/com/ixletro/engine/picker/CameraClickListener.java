/*
 * Camera button handler of the picker popup: it starts a capture through openCamera, then closes
 * the popup and clears its animation.
 */
package com.ixletro.engine.picker;

import android.view.View;

class CameraClickListener implements View.OnClickListener {
    final PhotoPickActivity activity;

    CameraClickListener(PhotoPickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openCamera();
        activity.popupWindow.dismiss();
        activity.popupContent.clearAnimation();
    }
}
