/*
 * Click handler that closes the picture-viewing activity it was built with by calling finish
 * whenever the clicked view fires.
 */
package com.quanevan.explorers.picturebar;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final ScanPictureActivity activity;
    CloseClickListener(ScanPictureActivity activity) {
        this.activity = activity;
        }
    @Override
    public void onClick(View view){
        activity.finish();
        }
}
