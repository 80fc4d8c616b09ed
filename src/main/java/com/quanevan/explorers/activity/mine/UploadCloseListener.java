/*
 * Click handler that finishes the registration upload screen, leaving it without sending anything.
 */
package com.quanevan.explorers.activity.mine;

import android.view.View;

class UploadCloseListener implements View.OnClickListener {
    final RegUpLoadingActivity regUpLoadingActivity;

    UploadCloseListener(RegUpLoadingActivity regUpLoadingActivity) {
        this.regUpLoadingActivity = regUpLoadingActivity;
    }

    @Override
    public void onClick(View v) {
        this.regUpLoadingActivity.finish();
    }
}
