/*
 * When the ad closes, cancels the activity's running download and closes its download dialog, so
 * dismissing the ad aborts the download.
 */
package com.quanevan.explorers.radiostation;

import com.quanevan.explorers.ad.AdCloseCallback;

class PlaybackCancelListener implements AdCloseCallback {
    final RadioPlayerActivity activity;
    PlaybackCancelListener(RadioPlayerActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onAdClosed() {
        activity.downloadHandler.cancel();
        activity.downloadDialog.cancel();
    }
}
