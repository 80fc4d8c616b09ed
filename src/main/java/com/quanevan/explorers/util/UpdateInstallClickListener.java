/*
 * Positive-button handler of the update dialog. It dismisses the dialog and sets the updater's
 * downloadUrl. When apkExists is true it installs the ready APK; otherwise it starts the network
 * check and download.
 */
package com.quanevan.explorers.util;

import android.view.View;

import com.quanevan.explorers.ad.ProgressAdDialog;
import com.quanevan.explorers.view.AlertDialogBuilder;

class UpdateInstallClickListener implements View.OnClickListener {
    private final AppUpdater updater;
    private final AlertDialogBuilder dialog;
    private final String downloadUrl;
    private final String apkName;

    UpdateInstallClickListener(AppUpdater updater, AlertDialogBuilder dialog, String downloadUrl, String apkName) {
        this.updater = updater;
        this.dialog = dialog;
        this.downloadUrl = downloadUrl;
        this.apkName = apkName;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
        updater.downloadUrl = downloadUrl;
        if (updater.apkExists) {
            updater.installDownloadedApk();
        } else {
            // A fresh dialog is needed because beginDownload uses it. Its presence also makes
            // ApkDownloadCallback show progress and install when the download finishes.
            updater.loadingDialog = new ProgressAdDialog(updater.context);
            // The stored apkName is passed on as forceFlag.
            updater.checkNetworkAndDownload(apkName);
        }
    }
}
