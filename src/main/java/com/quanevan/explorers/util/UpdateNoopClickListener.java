/*
 * Cancel handler for the non-Wi-Fi prompt; clicking it starts no download.
 */
package com.quanevan.explorers.util;

import android.view.View;

class UpdateNoopClickListener implements View.OnClickListener {
    private final AppUpdater updater;

    UpdateNoopClickListener(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(View view) {
        // No-op - user dismissed the dialog
    }
}
