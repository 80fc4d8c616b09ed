/*
 * Runs when the download progress dialog's ad is closed. It hides the dialog and cancels any
 * running download. When the flag equals "1", it also finishes every activity tracked by
 * AppManager.
 */
package com.quanevan.explorers.util;

import com.quanevan.bslibrary.library.base.AppManager;
import com.quanevan.explorers.ad.AdCloseCallback;

class DownloadChoiceCallback implements AdCloseCallback {
    private final AppUpdater updater;
    private final String forceUpdate;

    DownloadChoiceCallback(AppUpdater updater, String forceUpdate) {
        this.updater = updater;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public void onAdClosed() {
        updater.loadingDialog.cancel();
        if (updater.downloadHandler != null) {
            updater.downloadHandler.cancel();
        }
        // The flag is the value passed as forceFlag to beginDownload.
        if (forceUpdate.equals("1")) {
            AppManager.getInstance().finishAll();
        }
    }
}
