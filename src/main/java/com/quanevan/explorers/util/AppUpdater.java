/*
 * Coordinates the app self-update. It builds the local APK path, decides whether an earlier
 * download is ready to install, shows the update dialog, downloads with xUtils HttpUtils and hands
 * the file to the system installer. Its package-private fields are shared state that the listener
 * and callback classes read and write. prepareUpdate or showUpdateAndCancelPrevious must run
 * first, because they set the static apkFilePath that every later step uses.
 */
package com.quanevan.explorers.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;

import com.quanevan.bslibrary.library.base.AppManager;
import com.quanevan.explorers.ad.ProgressAdDialog;
import com.quanevan.explorers.view.AlertDialogBuilder;
import com.ixletro.engine.utils.NetworkUtil;
import com.ixletro.engine.utils.SettingsUtil;
import com.ixletro.engine.utils.StorageUtil;
import com.ixletro.engine.utils.StringUtils;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.HttpHandler;

import java.io.File;

public class AppUpdater {

	/**
	 * Set by UpdateInstallClickListener for a user-started download; its presence makes
	 * ApkDownloadCallback show progress and install immediately.
	 */
	ProgressAdDialog loadingDialog;
	String downloadUrl = "";
	String updateVersion, updateDesc;
	Context context;

    /**
     * Static, so it is shared by every instance and the most recent buildApkPath call wins.
     */
    private static String apkDirPath;

    /**
     * Handle of the latest download, kept so DownloadChoiceCallback and
     * showUpdateAndCancelPrevious can cancel it.
     */
    HttpHandler downloadHandler;

    private String apkFileName = "";
	static String apkFilePath;

    public AppUpdater(Context context) {
        this.context = context;
    }

    private void buildApkPath(String apkFileName) {
        // For apkFileName "v2" the path becomes <root>weixing/v2Wexing.apk.
        apkDirPath = StorageUtil.getRootPath() + "weixing/";
        File dirFile = new File(apkDirPath);
        if (!dirFile.exists()) {
            // mkdir creates only the last level, so the storage root must already exist.
            dirFile.mkdir();
        }
        apkFilePath = apkDirPath + apkFileName + "Wexing.apk";
    }

	/**
	 * Picks the dialog button label and whether the positive button installs or downloads.
	 */
	boolean apkExists = false;

	public void checkApkAndShowDialog(String url, String version, String desc) {
		// Any exception is swallowed, including a null apkFilePath before buildApkPath has run,
		// and then no dialog appears.
		try {
			File apkFile = new File(apkFilePath);
			if (apkFile.exists() && !StringUtils.isBlank(SettingsUtil.getSetting("apk", "").toString())) {
				apkExists = true;
			} else {
				apkExists = false;
			}

			showUpdateDialog(url, version, desc);
		} catch (Exception ex) {
		}
	}

	/**
	 * The third argument travels through UpdateInstallClickListener into checkNetworkAndDownload
	 * as forceFlag. The callers in this class pass the update description there.
	 */
	private void showUpdateDialog(String url, String version, final String apkName) {
		String buttonLabel = "更新";
		if (apkExists) {
			buttonLabel = "安装";
		}
		final AlertDialogBuilder builder = new AlertDialogBuilder(context).builder();
		builder.setTitle("检测到新版本");
		builder.setMsg(version);
		builder.setMsgGravity(Gravity.LEFT);
		// Stored so downloadApk and the install listener use the URL of the dialog currently
		// shown.
		downloadUrl = url;
		builder.setPositiveButton(buttonLabel, new UpdateInstallClickListener(this, builder, url, apkName));
		builder.setNegativeButton("取消", new UpdateDismissClickListener(this, builder));
		// Not cancelable, so only the two buttons close it.
		builder.setCancelable(false);
		builder.show();
	}

    public void downloadApk() {
        HttpUtils util = new HttpUtils();
        // The file is written straight to apkFilePath, and the handle is kept for cancellation.
        downloadHandler = util.download(downloadUrl, apkFilePath, new ApkDownloadCallback(this));
    }

    /**
     * Does nothing when the file is missing. Otherwise it starts the installer and then finishes
     * all activities and exits the process.
     */
    final void installDownloadedApk() {
        SettingsUtil.putSetting("HELP", false);
        File file = new File(apkFilePath);
        if (file.exists()) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            context.startActivity(intent);

            AppManager.getInstance().finishAll();
            System.exit(0);
        }
    }

    final void beginDownload(String forceFlag) {
        // Closing the progress dialog's ad cancels the download and, with flag "1", finishes all
        // activities.
        loadingDialog.setListener(new DownloadChoiceCallback(this, forceFlag));
        // loadingDialog must be non-null here; UpdateInstallClickListener creates it before
        // calling checkNetworkAndDownload.
        loadingDialog.show();
        downloadApk();
    }

    final void checkNetworkAndDownload(final String forceFlag) {
        // Off Wi-Fi the user must confirm first. Confirming calls beginDownload, and cancelling
        // does nothing.
        if (!NetworkUtil.isWifiConnected(context)) {
            new AlertDialogBuilder(context).builder().setCancelable(true).setMsg("当前未连接Wifi,是否继续下载更新?")
                    .setPositiveButton("确定", new DownloadStartClickListener(this, forceFlag))
                    .setNegativeButton("取消", new UpdateNoopClickListener(this)).show();
        } else {
            beginDownload(forceFlag);
        }
    }

	public void prepareUpdate(String url, String versionName, String apkName, String updateDesc) {
        // The path must be built first, because the existence check and downloadApk read
        // apkFilePath.
        buildApkPath(apkName);
		this.downloadUrl = url;
		this.apkFileName = apkName;
		this.updateVersion = versionName;
		this.updateDesc = updateDesc;

        File apkFile = new File(apkFilePath);
		apkExists = apkFile.exists() && !StringUtils.isBlank(SettingsUtil.getSetting("apk", "").toString());
		// A ready APK opens the dialog offering install. Otherwise the download runs without a
		// dialog, and ApkDownloadCallback opens the dialog once it finishes.
		if (apkExists) {
			checkApkAndShowDialog(downloadUrl, updateVersion, updateDesc);
		} else {
			downloadApk();
		}
	}

    public void showUpdateAndCancelPrevious(String url, String versionName, String apkName, String desc) {
        buildApkPath(apkName);
        this.downloadUrl = url;
        this.apkFileName = apkName;
        this.updateVersion = versionName;
        this.updateDesc = desc;

        File apkFile = new File(apkFilePath);
        apkExists = apkFile.exists() && !StringUtils.isBlank(SettingsUtil.getSetting("apk", "").toString());

        // The dialog is shown before any earlier download is cancelled, and cancellation errors
        // are ignored.
        showUpdateDialog(url, versionName, desc);

        if (downloadHandler != null) {
            try {
                downloadHandler.cancel();
            } catch (Exception ignore) {
            }
        }
    }
}
