/*
 * Cancel-button handler for the update dialog: it only dismisses the dialog, leaving the updater's
 * download and APK state as they were.
 */
package com.quanevan.explorers.util;

import android.view.View;

import com.quanevan.explorers.view.AlertDialogBuilder;

class UpdateDismissClickListener implements View.OnClickListener {
    private final AppUpdater updater;
    private final AlertDialogBuilder dialog;

    UpdateDismissClickListener(AppUpdater updater, AlertDialogBuilder dialog) {
        this.updater = updater;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
