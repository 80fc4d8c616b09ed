/*
 * Click handler for the non-Wi-Fi confirmation; its stored string is passed on as beginDownload's
 * forceFlag.
 */
package com.quanevan.explorers.util;

import android.view.View;

class DownloadStartClickListener implements View.OnClickListener {
    private final AppUpdater updater;
    private final String url;

    DownloadStartClickListener(AppUpdater updater, String url) {
        this.updater = updater;
        this.url = url;
    }

    @Override
    public void onClick(View view) {
        updater.beginDownload(url);
    }
}
