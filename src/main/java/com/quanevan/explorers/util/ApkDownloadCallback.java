/*
 * Receives progress and completion events for the APK download started by AppUpdater.downloadApk.
 * All state it uses lives on the updater passed in. A non-null loadingDialog there selects the
 * interactive path: progress is shown, and a finished file is installed at once. With no dialog, a
 * finished download instead opens the update dialog.
 */
package com.quanevan.explorers.util;

import com.ixletro.engine.utils.Logger;
import com.ixletro.engine.utils.SettingsUtil;
import com.ixletro.engine.utils.ToastUtil;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.io.File;

class ApkDownloadCallback extends RequestCallBack<File> {
    private final AppUpdater updater;

    ApkDownloadCallback(AppUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void onStart() {
        Logger.log("开始下载");
    }

    @Override
    public void onLoading(long total, long current, boolean isUploading) {
        // Percentage as a float ratio truncated to int, e.g. current 512 of total 2048 gives 25.
        int progress = (int)((float)current / (float)total * 100.0F);
        if (updater.loadingDialog != null) {
            updater.loadingDialog.setProgress(progress);
        }

    }

    @Override
    public void onSuccess(ResponseInfo<File> responseInfo) {
        if (updater.loadingDialog != null) {
            updater.loadingDialog.cancel();
        }

        // Records the finished path under "apk"; AppUpdater treats an APK as ready only when this
        // setting is non-blank and the file exists.
        SettingsUtil.putSetting("apk", AppUpdater.apkFilePath);
        // cancel() above does not clear the field, so a dialog-driven download still reaches the
        // install branch here.
        if (updater.loadingDialog != null) {
            updater.installDownloadedApk();
        } else {
            updater.checkApkAndShowDialog(updater.downloadUrl, updater.updateVersion, updater.updateDesc);
        }
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        if (updater.loadingDialog != null) {
            ToastUtil.showVibratingToast("下载失败");
        }

        Logger.log(error.getMessage());
        if (updater.loadingDialog != null) {
            updater.loadingDialog.cancel();
        }

    }
}
